package org.belrerio.setppsanda.swing.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the entries of the scoring device list, "IMEI (Referee N) Assigned: true|false":
 * assigned devices in green, devices waiting for assignment in orange.
 */
public class ScoringDeviceListRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = -6424785304711375238L;
	private static final Color ASSIGNED_COLOR = new Color(0, 130, 0);
	private static final Color UNASSIGNED_COLOR = new Color(200, 100, 0);

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// A value such as "123 (Referee 2) Assigned: true" is shown as "Device 123 (Referee 2)
		// assigned".
		String text = String.valueOf(value);
		// The suffix is tested before the replacement. Anything else, including "null", counts as
		// unassigned and is shown in orange.
		boolean assigned = text.endsWith("Assigned: true");
		text = text.replace("Assigned: true", "assigned").replace("Assigned: false", "waiting for assignment");
		super.getListCellRendererComponent(list, "Device " + text, index, isSelected, cellHasFocus);
		// A selected row keeps the selection foreground, so it stays readable on the selection
		// background.
		if (!isSelected) {
			setForeground(assigned ? ASSIGNED_COLOR : UNASSIGNED_COLOR);
		}
		return this;
	}
}
