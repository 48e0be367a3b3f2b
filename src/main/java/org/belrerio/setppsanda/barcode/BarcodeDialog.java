/*
 * Shows a 700 by 700 window, centred on the default screen, with a generated PIN and the scoring
 * authentication URL as text and a QR code image of that same URL. The constructor builds the
 * layout before loading the QR code, because loadQrCode writes into the panel that initLayout
 * creates. The close button and the window's close control both end in closeDialog.
 */
package org.belrerio.setppsanda.barcode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXImagePanel;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;

public class BarcodeDialog extends JFrame implements ActionListener {

	private static final long serialVersionUID = 3970362580306447158L;

	private JButton closeButton;

    private JXImagePanel qrCodePanel;
    private JLabel pinLabel;


	/**
	* The Constructor
	*/
	public BarcodeDialog() {
		super();
		setTitle("Scoring APP Authentication");

		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres the window; on a 1920x1080 screen this gives x = (1920-700)/2 = 610 and y =
		// (1080-700)/2 = 190.
		setBounds((screenSize.width - 700) / 2,
				(screenSize.height - 700) / 2, 700,
				700);
		Image img = this.getToolkit().getImage("images/qrcode.jpg");
		// Toolkit.getImage returns before the image is loaded, so the tracker blocks until the
		// icon is ready; if the wait is interrupted, the icon is set anyway.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {
		}
		this.setIconImage(img);
		initLayout();
		loadQrCode();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});
	}

	/**
	* Initialisiert das Layout
	*/
	private void initLayout() {
		this.setLayout(new BorderLayout());

        // The PIN is fetched once, when the layout is built, so each new dialog shows whatever
        // generateRandomPin returns at that moment.
        pinLabel = new JLabel("PIN: " + AnzeigeMaster.getInstance().generateRandomPin());
        Font font = new Font("Dialog", Font.BOLD, 30);
        pinLabel.setFont(font);
        pinLabel.setHorizontalAlignment(SwingConstants.CENTER);

        JPanel pnorth = new JPanel();
        // Two rows in one column: the PIN on top and the URL below.
        pnorth.setLayout(new GridLayout(2, 1));

        pnorth.add(pinLabel);

        JLabel lurl = new JLabel("URL: " + AnzeigeMaster.getInstance().getServletScoringAuthUrlIP());
        lurl.setFont(font.deriveFont(20f));
        lurl.setHorizontalAlignment(SwingConstants.CENTER);
        pnorth.add(lurl);
        this.add(pnorth, BorderLayout.NORTH);

        qrCodePanel = new JXImagePanel();
        qrCodePanel.setOpaque(true);
        qrCodePanel.setMinimumSize(new Dimension(200, 200));
        qrCodePanel.setPreferredSize(new Dimension(200, 200));
        // Scales the QR image to fill the centre area as the window grows, keeping it square.
        qrCodePanel.setStyle(JXImagePanel.Style.SCALED_KEEP_ASPECT_RATIO);
		this.add(qrCodePanel, BorderLayout.CENTER);


        closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(this);

		JPanel pbutton = new JPanel();
		pbutton.add(closeButton);

		this.add(pbutton, BorderLayout.SOUTH);
	}

    /**
     * Renders the URL shown in the label as a 200x200 QR image. Any exception from the generator
     * leaves image null, which clears the panel instead of failing the constructor.
     */
    private void loadQrCode() {
        BufferedImage image = null;
        try {
            image = QrCode.generateQRCodeImage(AnzeigeMaster.getInstance().getServletScoringAuthUrlIP(), 200,
                    200);
        }
        catch (Exception e) {
        }
        if (image != null) {
            qrCodePanel.setImage(image);
            qrCodePanel.setStyle(JXImagePanel.Style.SCALED_KEEP_ASPECT_RATIO);
        }
        else {
            qrCodePanel.setImage(null);
        }
    }

	/**
	* Event Handler Method
	*/
	public void actionPerformed(ActionEvent e) {
		// Closes only for the registered close button.
		if (e.getSource().equals(closeButton)) {
			closeDialog();
		}
	}


	/**
	 * Hides the frame, then disposes it to release its native resources.
	 */
	private void closeDialog() {
		this.setVisible(false);
		this.dispose();
	}

}
