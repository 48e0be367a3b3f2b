/*
 * Scrolls a text label horizontally inside a panel. run() is meant to run on its own thread and
 * moves an inner panel one pixel left per step, wrapping it to the right edge once it has fully
 * left the view. Hovering the mouse sets a volatile flag that pauses the movement while the loop
 * keeps going. mode picks both the step delay and the label font, and the background property
 * picks one of two colour schemes. stopTicker ends the loop, and a later run() restarts it.
 */
package org.belrerio.setppsanda.anzeige.ticker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

public class Ticker extends JPanel implements Runnable{

	private static final long serialVersionUID = 9077284522150598580L;
	private volatile boolean hovered;
    private JPanel contentPanel;
    private String text;
    private JLabel label;
    private volatile boolean running=true;
    /**
     * Index into both MainConstants.TICKER_DELAY and DISPLAY_FONT_TICKER, so it must be within
     * both arrays or initTicker() and run() throw ArrayIndexOutOfBoundsException.
     */
    private int mode;
   
    public Ticker(String text, int mode)
    {
    	this.text=text;
    	this.mode=mode;
        // One listener is shared by this panel and the inner panel, so scrolling also pauses while
        // the pointer is over the moving text.
        MouseListener listener = new MouseAdapter()
        {
            public void mouseEntered(MouseEvent event)
            {
                hovered = true;
            }
            
            public void mouseExited(MouseEvent event)
            {
                hovered = false;
            }
        };
        addMouseListener(listener);
        contentPanel = new JPanel();
        contentPanel.addMouseListener(listener);
        // The label has to exist before the size is taken, because its text and font decide the
        // inner panel's preferred size.
        initTicker();
        contentPanel.setLocation(0, 0);
        contentPanel.setSize(contentPanel.getPreferredSize());
        add(contentPanel);
        hovered = false;
        checkBackground();
    }
    
   public void checkBackground()
   {
	   // The comparison is case-sensitive, so any value other than exactly "black" gets the white
	   // scheme.
	   if (!AnzeigePropertiesHelper.getBackground().equals("black"))
	   {
		   contentPanel.setBackground(MainConstants.BACK_COLOR_WHITE);
		   setBackground(MainConstants.BACK_COLOR_WHITE);
	   }
	   else
	   {
		   contentPanel.setBackground(MainConstants.BACK_COLOR);
		   setBackground(MainConstants.BACK_COLOR);
	   }
   }
    
    public void run()
    {
    	running=true;
        while (running)
        {
            if (!hovered)
            {
                int x = contentPanel.getX() - 1;
                // Example: with a 300-pixel-wide inner panel, x reaching -301 resets it to this
                // panel's width, so the text re-enters from the right.
                if (x < -contentPanel.getWidth())
                    x = getWidth();
                contentPanel.setLocation(x, 0);
            }
            try
            {
                // Interrupts are swallowed, so only stopTicker ends the loop, and only after the
                // current sleep.
                Thread.sleep(MainConstants.TICKER_DELAY[mode]);
            }
            catch (InterruptedException exception)
            {
            }
        }
    }
    
    public void initTicker()
    {
            contentPanel.add(Box.createHorizontalStrut(20));

            label = new JLabel();
            label.setText(text);
            if (!AnzeigePropertiesHelper.getBackground().equals("black"))
            {
            	label.setForeground(MainConstants.TICKER_COLOR_WHITE);
            }
            else
            {
            	label.setForeground(MainConstants.TICKER_COLOR);
            }
            label.setFont(MainConstants.DISPLAY_FONT_TICKER[mode]);
            label.updateUI();
            contentPanel.add(label);
    }

    public Dimension getPreferredSize()
    {
        Dimension preferredSizeOfPanel = contentPanel.getPreferredSize();
        return new Dimension(preferredSizeOfPanel.width / 2, preferredSizeOfPanel.height);
    }
    
    public String getText()
    {
    	return text;
    }
    
    public void setText(String text)
    {
    	this.text=text;
    	label.setText(text);
    	label.updateUI();
    }
    
    /**
     * Replaces the mode-based font set in initTicker with a bold Dialog font at the given point
     * size.
     */
    public void setFontSize(int size)
    {
    	label.setFont(new Font(Font.DIALOG, Font.BOLD, size));
    	label.updateUI();
    }
    
    public void stopTicker()
    {
    	running=false;
    }
}
