/*
 * Builds a live diagnostic view of one JInput controller, with one small panel per component laid
 * out in a roughly square grid. The constructor creates the panels and records each one in
 * componentPanels, keyed by its component, so that poll can find the right panel for an incoming
 * event. Analog components get an AxisPanel, a digital POV hat gets a PovPanel and every other
 * component gets a ButtonPanel. Each of these panels draws its latest value in refresh. Events are
 * pushed in by the caller through poll; the window does not poll the controller itself.
 */
package org.belrerio.setppsanda.gamepad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import net.java.games.input.Controller;

import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;

/**
 * This window displays all information regarding controllers, components, etc.
 */

public class DeviceTestWindow extends JFrame {

    /**
     * The displayed controller; its name also sets the window title in setDisabled.
     */
    private Controller controller;
    /**
     * Maps each JInput component to the panel that shows it; addComponentPanel fills it and poll
     * reads it.
     */
    private Map componentPanels = new HashMap();
    /**
     * Read through disabled(); changed only by setDisabled, which also updates the title.
     */
    boolean disabled = false;
    /**
     * Shared by every panel's header label. It is static because the nested panel classes are
     * static and read it directly.
     */
    private static Font labelFont = new Font("Dialog", Font.BOLD, 12);

    private static final long serialVersionUID = 6088153230299555948L;

    public DeviceTestWindow(String title, Controller controller) {
        super(title);

        this.setName(controller.getName());
        this.controller = controller;

        Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
        // Centres a 600x400 window; on a 1920x1080 screen the origin is (660, 340).
        setBounds((screenSize.width - 600) / 2, (screenSize.height - 400) / 2, 600,
                400);
        Image img = this.getToolkit().getImage("images/setlogo.png");
        // Blocks until the icon image has loaded before setting it, as in the other windows.
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(img, 0);
        try {
            mt.waitForAll();
        }
        catch (InterruptedException e) {
        }
        this.setIconImage(img);

        labelFont = new Font("Dialog", Font.BOLD, 12);

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        net.java.games.input.Component[] components = controller.getComponents();

        System.out.println("Component count = " + components.length);

        // A controller with no components gets no grid, so the content pane stays empty.
        if (components.length > 0) {
            // Rows are the ceiling of the square root of the component count, and columns are 0 so
            // that GridLayout derives them. For example, 10 components give 4 rows and ceil(10/4)
            // = 3 columns.
            int width = (int) Math.ceil(Math.sqrt(components.length));
            JPanel panel = new JPanel();
            panel.setLayout(new GridLayout(width, 0));
            for (int j = 0; j < components.length; j++) {
                addComponentPanel(panel, components[j]);

            }

            // Wrapped in a scroll pane so that controllers with many components can still be
            // reached in the 600x400 window.
            contentPane.add(new JScrollPane(panel), BorderLayout.CENTER);
        }

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
    }

    public boolean disabled() {
        return this.disabled;
    }

    /**
     * Puts the state into the title bar and logs the change; the repaint shows the new title.
     */
    private void setDisabled(boolean disabled) {
        this.disabled = disabled;
        if (!this.disabled) {
            this.setTitle(controller.getName());
            System.out.println(controller.getName() + " enabled");
        }
        else {
            this.setTitle(controller.getName() + " DISABLED!");
            System.out.println(controller.getName() + " disabled");
        }
        this.repaint();
    }

    /**
     * Analog is checked first, so only a non-analog component whose identifier is the POV constant
     * (compared by reference) becomes a PovPanel.
     */
    private void addComponentPanel(JPanel panel, net.java.games.input.Component component) {
        AbstractComponentPanel componentPanel;

        if (component.isAnalog()) {
            componentPanel = new AxisPanel(component);
        }
        else {
            if (component.getIdentifier() == net.java.games.input.Component.Identifier.Axis.POV) {
                componentPanel = new PovPanel(component);
            }
            else {
                componentPanel = new ButtonPanel(component);
            }
        }

        panel.add(componentPanel);
        // Keyed by the component object, so poll finds a panel only when the event reports the
        // same component instance.
        componentPanels.put(component, componentPanel);
    }

    /**
     * Passes one event's value to the panel registered for its component; the panel stores it and
     * redraws through refresh.
     */
    public void poll(net.java.games.input.Event event) {
        AbstractComponentPanel panel =
                (AbstractComponentPanel) componentPanels.get(event.getComponent());

        panel.setValue(event.getValue());
    }

    // ================================================================================================
    // JPanels for each component
    // ================================================================================================
    private static abstract class AbstractComponentPanel extends JPanel {

        /**
         * The shown component; subclasses reach it through getDevice, for example for its dead
         * zone.
         */
        net.java.games.input.Component device;
        /**
         * The latest value from setValue, which each subclass's refresh renders.
         */
        float value;

        public AbstractComponentPanel(net.java.games.input.Component component) {
            this.device = component;

            setLayout(new BorderLayout());

            // The header shows the component name followed by its identifier in parentheses.
            JLabel label =
                    new JLabel(component.getName() + "(" + component.getIdentifier() + ")");
            label.setFont(labelFont);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            this.add(label, BorderLayout.NORTH);
        }

        /**
         * Stores the value before calling refresh, so subclasses draw from the field.
         */
        public void setValue(float data) {
            this.value = data;
            refresh();
        }

        public net.java.games.input.Component getDevice() {
            return device;
        }

        /**
         * Turns value into label text and, where used, a background colour.
         */
        protected abstract void refresh();
    }

    private static class ButtonPanel extends AbstractComponentPanel {

        private static final long serialVersionUID = 2227801891329934143L;

        /**
         * Shows "<unread>" until the first event arrives.
         */
        JLabel valueLabel = new JLabel("<unread>");

        public ButtonPanel(net.java.games.input.Component component) {
            super(component);

            // Made opaque so the background colours set in refresh are painted; a JLabel is
            // transparent by default.
            valueLabel.setOpaque(true);
            valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
            add(valueLabel, BorderLayout.CENTER);
        }

        /**
         * Buttons are expected to report exactly 0 or 1. A value of 0 shows OFF on the panel's own
         * background and 1 shows ON in green. Anything else, for example 0.5, shows "ERR:0.5" in
         * red.
         */
        protected void refresh() {
            if (value == 0.0F) {
                valueLabel.setBackground(this.getBackground());
                valueLabel.setText("OFF");
            }
            else if (value == 1.0F) {
                valueLabel.setBackground(Color.green);
                valueLabel.setText("ON");
            }
            else {
                valueLabel.setBackground(Color.red);
                valueLabel.setText("ERR:" + value);
            }

            valueLabel.repaint();
        }
    }

    private static class PovPanel extends AbstractComponentPanel {

        JLabel directionLabel = new JLabel("<unread>");

        public PovPanel(net.java.games.input.Component component) {
            super(component);

            directionLabel.setOpaque(true);
            directionLabel.setHorizontalAlignment(SwingConstants.CENTER);
            add(directionLabel, BorderLayout.CENTER);
        }

        protected void refresh() {
            // Matches the value against each JInput POV constant using exact float equality. OFF
            // uses the panel background, and the eight directions show in green. A value matching
            // none of them shows ERR and the raw number in red.
            if (value == net.java.games.input.Component.POV.OFF) {
                directionLabel.setBackground(this.getBackground());
                directionLabel.setText("OFF");
            }
            else if (value == net.java.games.input.Component.POV.UP) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("UP");
            }
            else if (value == net.java.games.input.Component.POV.UP_RIGHT) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("UP+RIGHT");
            }
            else if (value == net.java.games.input.Component.POV.RIGHT) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("RIGHT");
            }
            else if (value == net.java.games.input.Component.POV.DOWN_RIGHT) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("DOWN+RIGHT");
            }
            else if (value == net.java.games.input.Component.POV.DOWN) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("DOWN");
            }
            else if (value == net.java.games.input.Component.POV.DOWN_LEFT) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("DOWN+LEFT");
            }
            else if (value == net.java.games.input.Component.POV.LEFT) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("LEFT");
            }
            else if (value == net.java.games.input.Component.POV.UP_LEFT) {
                directionLabel.setBackground(Color.green);
                directionLabel.setText("UP+LEFT");
            }
            else {
                directionLabel.setBackground(Color.red);
                directionLabel.setText("ERR:" + value);
            }
            directionLabel.repaint();
        }
    }

    private static class AxisPanel extends AbstractComponentPanel {

        JLabel valueLabel = new JLabel("<unread>");

        public AxisPanel(net.java.games.input.Component component) {
            super(component);

            // Left transparent, since refresh changes only the text on this panel.
            valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
            add(valueLabel, BorderLayout.CENTER);
        }

        protected void refresh() {
            String extra = "";
            // Flags values inside the dead zone, including the boundary itself. With a dead zone
            // of 0.05, a value of -0.03 shows "-0.03 (DEADZONE)", while 0.2 shows just "0.2".
            if (getDevice().getDeadZone() >= Math.abs(value)) {
                extra = " (DEADZONE)";
            }

            valueLabel.setText(value + extra);
            valueLabel.repaint();
        }
    }

    /**
     * Also called from the window-closing handler.
     */
    public void close() {
        this.setVisible(false);
        this.dispose();
    }
}
