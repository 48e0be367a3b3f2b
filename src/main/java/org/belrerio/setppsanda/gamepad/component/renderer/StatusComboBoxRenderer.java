/*
 * Compares each status string with the GamePadPanel constants and gives it a fixed background and
 * text colour. The text is painted centred in one reused label.
 */
package org.belrerio.setppsanda.gamepad.component.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.belrerio.setppsanda.gamepad.component.GamePadPanel;

/**
 * Renders the status column of the gamepad table, each status with its own background colour.
 * A plain JLabel: JXTable resets the colours of a DefaultTableCellRenderer.
 */
public class StatusComboBoxRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 2836409918873290671L;

	public StatusComboBoxRenderer() {
		// Without opaque the label would not paint its background, so the status colours would not
		// show.
		setOpaque(true);
		setHorizontalAlignment(CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// A null cell shows as empty text and falls to the last branch, which keeps the table's
		// own background and foreground.
		String status = value == null ? "" : value.toString();
		Color background = table.getBackground();
		Color foreground = Color.BLACK;
		if (status.equals(GamePadPanel.NEW)) {
			background = new Color(150, 200, 255);
		} else if (status.equals(GamePadPanel.ACTIVE_UNASSIGNED)) {
			background = Color.ORANGE;
		} else if (status.equals(GamePadPanel.ACTIVE_ASSIGNED)) {
			background = new Color(0, 170, 0);
			foreground = Color.WHITE;
		} else if (status.equals(GamePadPanel.INACTIVE)) {
			background = Color.RED;
			foreground = Color.WHITE;
		} else if (status.equals(GamePadPanel.NOT_USED)) {
			background = Color.LIGHT_GRAY;
		} else {
			foreground = table.getForeground();
		}
		// isSelected and hasFocus are not read, so a selected row keeps its status colours.
		setText(status);
		setFont(table.getFont());
		setBackground(background);
		setForeground(foreground);
		// The same label is returned for every cell, so each call must set text, font and both
		// colours again, as done above.
		return this;
	}
}
