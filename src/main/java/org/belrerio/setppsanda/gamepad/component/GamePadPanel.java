/*
 * Shows the detected game pads in a five-column table (device, referee, red and blue score
 * buttons, status) and lets the user assign a referee to each pad through a combo box cell editor.
 * Device data comes from GamePadLoader: background SwingWorkers search for controllers and load
 * referee assignments, then updateTableData builds the rows off the event thread and swaps them
 * into the model in done(). Controller events 192 and 194 reach update() and patch single status
 * or button cells, while double-clicks send events 193 and 196 back through the controller. The
 * table model listener forwards referee edits to the loader and is detached while the whole data
 * vector is replaced. The checkboxes write the enable, mouse-device and one-device settings
 * straight to the properties and save them.
 */
package org.belrerio.setppsanda.gamepad.component;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;
import org.belrerio.setppsanda.anzeige.utils.OptionWindow;
import org.belrerio.setppsanda.gamepad.GamePadLoader;
import org.belrerio.setppsanda.gamepad.component.renderer.StatusComboBoxRenderer;
import org.belrerio.setppsanda.swing.components.FadeGamepadInactivePopup;

/**
 * GamePadPanel
 * 
 * GUI element to display all available game pads and referee assignment for game pads
 * 
 */
public class GamePadPanel extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = 5680469708544054242L;
	
	//reference to controller object
	private AnzeigeController controller;
	
	//boolean describes if logging should be done
	private boolean logging;
	
	//current mode
	private int mode;
	
	//loader providing methods for searching devices and assigning referees
	private GamePadLoader gamePadLoader;
	
	//table providing information about current devices
	private JXTable table;

	//table model
	private DefaultTableModel tableModel;

	//column names for table
	private Vector<String> columnNames;

	//row data for table cell entries
	private Vector<Vector<Object>> rowData;
	
	//button used to refresh table data
	private JButton refreshButton;
	
	//button used to reload gamepads
	private JButton reloadButton;
	
	//listener to wait for changes to referee combo box
	private TableModelListener tableModelListener;
	
	//referee combo box for selection of referee
	private JComboBox<String> refereeComboBox;
	
	//ENUM following
	
	public static final String NEW = "NEW";
	/**
	 * Together with NEW, these are the texts statusToText produces for codes 1 to 5. Column 4
	 * stores them, and checkInactiveStatus and checkStatusNotActiveAssigned compare against them
	 * by string equality, so renaming a label changes what those checks match.
	 */
	public static final String ACTIVE_UNASSIGNED = "ACTIVE UNASSIGNED";
	public static final String ACTIVE_ASSIGNED = "ACTIVE ASSIGNED";
	public static final String INACTIVE = "INACTIVE";
	/**
	 * Also used as the referee column text for referee id 6, and as the last combo item at index
	 * 6, so indexOfItem maps it back to 6.
	 */
	public static final String NOT_USED  = "NOT USED";
	
	/**
	 * Master switch mirroring the Ppenablegamepad property. Toggling it also enables or disables
	 * the buttons and the other checkboxes.
	 */
	private JCheckBox enableCheckBox;
	
	/**
	 * Created lazily on the first INACTIVE status and reused after that; it stays null until then,
	 * which hideInactivePopup checks for.
	 */
	private FadeGamepadInactivePopup inactivePopup;
	
	private JCheckBox enableMouseCheckBox;
	
	private JCheckBox oneDeviceCheckBox;
	
	/**
	 * The order of calls matters. The table must exist before configureColumns and buildControls
	 * use it, and initRefereeComboBox must run before configureColumns installs the combo as an
	 * editor. The listener is attached last, so building the table fires no referee updates.
	 */
	public GamePadPanel(AnzeigeController acontrol, int mode, boolean logging) {
		this.mode = mode;
		this.controller = acontrol;		
		this.logging = logging;
		registerPanel();
		gamePadLoader = new GamePadLoader(acontrol, mode);
		initTable();
		
		initRefereeComboBox();
		configureColumns();
		buildControls();
		initTableListener();
		
		// Devices are only searched at startup when gamepads are enabled. Otherwise the table
		// stays empty until the enable checkbox is ticked, which triggers a reload.
		if(AnzeigePropertiesHelper.getPpenablegamepad().equals("true")) {
			try {
				// doInBackground runs the search and referee loading on a worker thread, and
				// done() then rebuilds the table on the event thread. Because done() never calls
				// get(), an exception thrown during the search is kept inside the worker and not
				// reported.
				SwingWorker<String, Void> sw = new SwingWorker<String, Void>() {
		  			
		  		 	//search for devices and load referee assignment in background
					 @SuppressWarnings("unused")
		  		    protected String loadControllers() {
						  
						gamePadLoader.searchForControllers();
						gamePadLoader.loadRefereesFromProps();
						
						return "";
					 }

					 @Override
					 protected void done() {
						 updateTableData();
					 }
		  	
					 @Override
					 protected String doInBackground() throws Exception {
		  	              	
						 return loadControllers();
					 }
		  	  	};
		  	  	sw.execute();	 
			} catch(Exception ex) {
				//nothing to do
			}
		}
	}
	
	/**
	 * builds buttons used for refresh and reload methods
	 * 
	 */
	private void buildControls() {
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
		
		JPanel psouth = new JPanel();
		
		// Refresh only re-reads what the loader already holds. Reload runs a new device search
		// first.
		refreshButton = new JButton("Refresh");
		refreshButton.setIcon(new ImageIcon("images/Re1.gif"));
		refreshButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				updateTableData();
			}
		});
		reloadButton = new JButton("Reload Device List");
		reloadButton.setIcon(new ImageIcon("images/gifcon2.gif"));
		reloadButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Any answer other than yes, including closing the dialog, cancels the reload.
				if(OptionWindow.optionShow(AnzeigeResource.getResourceString("gamepad.reload.question"), null) != JOptionPane.YES_OPTION) {
					return;
				}
				
				try {
					SwingWorker<String, Void> sw = new SwingWorker<String, Void>() {
			  			
			  		 	//search for devices and load referee assignment in background
						 @SuppressWarnings("unused")
						 protected String loadControllers() {
							  
							gamePadLoader.searchForControllers();
							gamePadLoader.loadRefereesFromProps();
							
							return "";
						 }

						 @Override
						 protected void done() {
							 updateTableData();
						 }
			  	
						 @Override
						 protected String doInBackground() throws Exception {
			  	              	
							 return loadControllers();
						 }
			  	  	};
			  	  	sw.execute();		
				} catch(Exception ex) {
					//nothing to do
				}
			}
		});
		
		enableCheckBox = new JCheckBox("Enable");
		enableMouseCheckBox = new JCheckBox("Enable Mouse Devices");
		
		// The initial enabled state of the buttons and the mouse checkbox follows the stored
		// enable property.
		if(AnzeigePropertiesHelper.getPpenablegamepad().equals("true")) {
			
			enableCheckBox.setSelected(true);
			refreshButton.setEnabled(true);
			reloadButton.setEnabled(true);
			enableMouseCheckBox.setEnabled(true);
			
		} else {
			
			enableCheckBox.setSelected(false);
			refreshButton.setEnabled(false);
			reloadButton.setEnabled(false);
			enableMouseCheckBox.setEnabled(false);
		}
				
		enableCheckBox.setActionCommand(AnzeigeResource.getResourceString("setting.color.id"));
		enableCheckBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
								
				try {
					
					//if selected
					if(enableCheckBox.isSelected() == true) {
						
						AnzeigePropertiesHelper.setPpenablegamepad("true");
						
						refreshButton.setEnabled(true);
						reloadButton.setEnabled(true);
						enableMouseCheckBox.setEnabled(true);
						oneDeviceCheckBox.setEnabled(true);
						
						// Enabling reloads through doClick, so the user is still asked to confirm.
						// Declining leaves gamepads enabled, but no devices are loaded.
						reloadButton.doClick();
						
						
					} else {
						
						AnzeigePropertiesHelper.setPpenablegamepad("false");
						
						//stop all game pads and remove them
						gamePadLoader.stopAllGamepads();
						gamePadLoader.removeAllControllers();
						// The refresh has to be clicked before the button is disabled below.
						// doClick on a disabled button fires no action, so after the change the
						// emptied device list would never reach the table.
						refreshButton.doClick();
						
						refreshButton.setEnabled(false);
						reloadButton.setEnabled(false);
						enableMouseCheckBox.setEnabled(false);
						oneDeviceCheckBox.setEnabled(false);
						
						//if message popup shown hide it
						hideInactivePopup();
					}
					
					// The properties are saved after either branch. Any exception in this listener
					// is swallowed, so a failed save shows nothing.
					AnzeigePropertiesHelper.saveAnzeigeProps();
					
				} catch(Exception ex) {
				}
			}
		});
		
		psouth.add(enableCheckBox);
		
		if(AnzeigePropertiesHelper.getPpwakolcenablemousedevices().equals("true")) {
			
			enableMouseCheckBox.setSelected(true);
			
		} else {
			
			enableMouseCheckBox.setSelected(false);
		}
		
		enableMouseCheckBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
								
				try {
					
					//if selected
					if(enableMouseCheckBox.isSelected() == true) {
						
						// Only the property is written and saved here. The loader is not told
						// about the change in this class.
						AnzeigePropertiesHelper.setppsandaenablemousedevices("true");
						
					} else {
						
						AnzeigePropertiesHelper.setppsandaenablemousedevices("false");
					}
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					
				} catch(Exception ex) {
				}
			}
		});
		
		psouth.add(enableMouseCheckBox);
		
		oneDeviceCheckBox = new JCheckBox("Enable One Device Mode");
		
		// The initial checkbox state comes from the stored one-device property, which the table
		// listener also reads on each referee edit.
		if(AnzeigePropertiesHelper.getPpwakolconegamepadmode().equals("true")) {
			
			oneDeviceCheckBox.setSelected(true);
			
		} else {
			
			oneDeviceCheckBox.setSelected(false);
		}
				
		oneDeviceCheckBox.setActionCommand(AnzeigeResource.getResourceString("setting.color.id"));
		oneDeviceCheckBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
								
				try {
					
					//if selected
					if(oneDeviceCheckBox.isSelected() == true) {
						
						AnzeigePropertiesHelper.setppsandaonegamepadmode("true");
						
					} else {
						
						AnzeigePropertiesHelper.setppsandaonegamepadmode("false");
					}
					
					AnzeigePropertiesHelper.saveAnzeigeProps();
					
				} catch(Exception ex) {
				}
			}
		});
		
		psouth.add(oneDeviceCheckBox);
		
		psouth.add(refreshButton);
		psouth.add(reloadButton);
		add(psouth, BorderLayout.SOUTH);
	}	
	
	/**
	 * inits table model and table and binds mouse handling to table
	 * 
	 */
	private void initTable() {
		rowData = new Vector<Vector<Object>>();
		columnNames = new Vector<String>();
		
		columnNames.add("Device");
		columnNames.add("Referee");
		columnNames.add("Button Score RED");
		columnNames.add("Button Score BLUE");
		columnNames.add("Status");
		
		// The anonymous model fixes column classes and editability per column index, and both
		// arrays assume exactly the five columns added above.
		tableModel = new DefaultTableModel(rowData,columnNames) {
			private static final long serialVersionUID = 4231289093517984959L;
			Class[] columnClasses = new Class[] {String.class, String.class, String.class, String.class, String.class};
			
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Class getColumnClass(int columnIndex) {
				
				return columnClasses[columnIndex];
			}
			
			// Only the referee column (index 1) can be edited in place. Score buttons and status
			// change only through update().
			boolean[] editable = new boolean[] {false, true, false, false, false};
			
			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				
				return editable[columnIndex];
			}
		};
		
		table = new JXTable(tableModel);
		
		// The header tooltip maps the view column under the mouse to its model index and shows
		// that column's name.
		table.setTableHeader(new JTableHeader(table.getColumnModel()) {
			@Override
	        public String getToolTipText(MouseEvent e) {
	            Point p = e.getPoint();
	            int index = columnModel.getColumnIndexAtX(p.x);
	            int realIndex = columnModel.getColumn(index).getModelIndex();
	            return columnNames.get(realIndex);
	        }
	    });
		
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// With reordering and sorting disabled, view and model row and column indexes stay equal.
		// The mouse handler, update() and the table listener all rely on that.
		table.getTableHeader().setReorderingAllowed(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSortable(false);
		
		table.setColumnControlVisible(false);
		
		table.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent evt) {
				// Only a double-click with exactly one selected row counts. The message is
				// "row_column", for example "2_3" for row 2, blue score column. Column 0 sends
				// event 196, columns 2 and 3 send event 193, and the referee and status columns
				// send nothing.
				if (evt.getClickCount() == 2 && table.getSelectedRowCount() == 1) {
					
					Point p = evt.getPoint();
					int rowNumber = table.rowAtPoint(p);
					int colnumber = table.columnAtPoint(p);
					
					if(colnumber == 0) {
						controller.notifyListeners(196, rowNumber+"_"+colnumber);
					}
					
					if(colnumber == 2 || colnumber == 3) {
						controller.notifyListeners(193, rowNumber+"_"+colnumber);
					}
				}
			}
		});
	}
	
	/**
	 * updates table data from linked gamepadloader class
	 * 
	 */
	public void updateTableData() {
		
		try {
			SwingWorker<Vector<Vector<Object>>, Void> sw = new SwingWorker<Vector<Vector<Object>>, Void>() {
	  			
	  		 	//build table rows from found devices in background
	  		    @SuppressWarnings("unused")
				protected Vector<Vector<Object>> buildRows()
	  	    	{
	  	    		
	  	    		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
	  	    		
	  	    		// Each row is built from the loader's list, so row i of the table corresponds
	  	    		// to found controller i. update() and updateRefereeID rely on that same index.
	  	    		for(int i = 0; i < gamePadLoader.getFoundControllers().size(); i++) {
	  	    			Vector<Object> subvector = new Vector<Object>();
	  	    			
	  	    			// Device text is the controller index, a space, then the controller name.
	  	    			subvector.add(gamePadLoader.getFoundControllers().get(i).getIndex()+" "+gamePadLoader.getFoundControllers().get(i).getController().getName());
	  	    			
	  	    			// Referee id 0 shows as an empty cell, 6 as NOT_USED, and any other value
	  	    			// as "Referee n" (id 3 gives "Referee 3"). These match the combo items, so
	  	    			// indexOfItem turns the text back into the id.
	  	    			if(gamePadLoader.getFoundControllers().get(i).getReferee() == 0) {
	  	    				subvector.add("");
	  	    			} else if(gamePadLoader.getFoundControllers().get(i).getReferee() == 6) {
	  	    				subvector.add(NOT_USED);
	  	    			} else {
		  	    			subvector.add("Referee "+gamePadLoader.getFoundControllers().get(i).getReferee());
	  	    			}
	  	    			
	  	    			// A missing score component shows as an empty cell.
	  	    			if(gamePadLoader.getFoundControllers().get(i).getRedscorecomp() != null) {
	  	    				subvector.add(gamePadLoader.getFoundControllers().get(i).getRedscorecomp().getName());
	  	    			}else {
	  	    				subvector.add("");
	  	    			}
	  	    			
	  	    			if(gamePadLoader.getFoundControllers().get(i).getBluescorecomp() != null){
	  	    				subvector.add(gamePadLoader.getFoundControllers().get(i).getBluescorecomp().getName());
	  	    			} else {
	  	    				subvector.add("");
	  	    			}
	  	    			
	  	    			subvector.add(statusToText(gamePadLoader.getFoundControllers().get(i).getStatus()));
	  	    			
	  	    			rows.add(subvector);
	  	    		}
	  	    		
	  	    		return rows;
	  	    	}
	  		 
	  		    
	  		 @Override
			 protected void done() {
				 
			   try {
				   // If get() fails, rowData keeps the previous vector, so the old rows are shown
				   // again.
				   rowData = get();
			   } catch(Exception ex) {
				   ex.printStackTrace();
			   }
			   
			   // The listener is removed during the swap so the model replacement does not reach
			   // it, and it is re-added afterwards. Remove and add must stay paired, or the
			   // listener would be registered twice.
			   removeTableModelListener();
			   
	  		   table.clearSelection();
	  		   
			   tableModel.setDataVector(rowData,columnNames);
			   
			   // setDataVector with column names rebuilds the table columns, which drops the
			   // referee editor and status renderer, so they are installed again here.
			   configureColumns();
			   
			   table.repaint();
			   
			   setTableModelListener();
			 }
	  	
	  	     @Override
	  	     protected Vector<Vector<Object>> doInBackground() throws Exception {
				  	              	
	  	       return buildRows();
	  	     }
	  	  };
	  	  sw.execute();	 
		} catch(Exception ex) {
		}
	}


	@Override
	public void update(int event, String message) {
		
		// Status message: position 0 is the row, position 1 is skipped and position 2 is the
		// status code. For example "1_x_4" sets row 1 to INACTIVE. An index that does not parse
		// gives -1, and an index past the last row matches no row, so nothing changes.
		if(event == 192) {
			try {
				int index = getIntFromMessage(message,0);
				int status = getIntFromMessage(message,2);
				
				if(index > -1) {
					for(int i = 0; i < tableModel.getRowCount();i++) {
						if(i == index) {
							tableModel.setValueAt(statusToText(status), i, 4);
						}
					}		
				}
				
				//if status is inactive on any device display message window
				if(checkInactiveStatus() == true) {
					showInactivePopup();
				} else {
					hideInactivePopup();
				}
				
			} catch(Exception ex) {
			}
		}
		
		// Button message: position 0 is the row, position 2 the column and position 3 the text.
		// For example "0_x_2_A" writes "A" into row 0, red score column. Writing to column 2 or 3
		// does not trigger a referee update, because the listener only reacts to column 1.
		if(event == 194) {
			try {
				int index = getIntFromMessage(message,0);
				int col = getIntFromMessage(message,2);
				String button = getStringFromMessage(message,3);
				
				if(index > -1) {
					
					for(int i = 0; i < tableModel.getRowCount();i++) {
						if(i == index) {
							tableModel.setValueAt(button, index, col);
						}
					}
				}
			} catch(Exception ex) {
			}
		}
	}

	/**
	 * register panel 
	 * 
	 */
	@Override
	public void registerPanel() {
		// Adds this panel to the controller's listener list for the current mode, which is how
		// update() receives events 192 and 194.
		controller.getListenersLast(mode).add(this);
	}
	
	
	/**
	 * The popup is made always-on-top each time it is shown, so it stays above other windows.
	 */
	private void showInactivePopup() {
				
		if(inactivePopup == null) {
			inactivePopup = new FadeGamepadInactivePopup();
		}
		
		inactivePopup.setVisible(true);
		inactivePopup.setAlwaysOnTop(true);
	}
	
	private void hideInactivePopup() {
		if(inactivePopup != null) {
			if(inactivePopup.isVisible() == true) {
				inactivePopup.setVisible(false);
			}
		}
	}
	
	/**
	 * check if any one status is described as INACTIVE this is enough to display inactive message
	 * 
	 * @return
	boolean check if status by devices is inactive
	 */
	public boolean checkInactiveStatus() {
		
		boolean isinactive = false;
		
			// Stops at the first INACTIVE row. An empty table gives false.
			for(int i = 0; i < tableModel.getRowCount(); i++) {
				
				if(tableModel.getValueAt(i, 4).toString().equals(INACTIVE)) {
					
					isinactive = true;
					break;
				}
			}
		
		return isinactive;
	}
	
	/**
	 * check if any device except the not used ones is not active assigned
	 * 
	 * @return true if at least one such device exists
	 */
	public boolean checkStatusNotActiveAssigned() {
		
		boolean isinactive = false;
		
			for(int i = 0; i < tableModel.getRowCount(); i++) {
				
				// NEW, ACTIVE UNASSIGNED, INACTIVE and an empty status all count here. Only ACTIVE
				// ASSIGNED and NOT USED rows are ignored.
				if(!tableModel.getValueAt(i, 4).toString().equals(ACTIVE_ASSIGNED) && !tableModel.getValueAt(i, 4).toString().equals(NOT_USED)) {
					
					isinactive = true;
					break;
				}
			}
		
		return isinactive;
	}
	
	/**
	 * Splits on underscores and parses one part. A missing position or a non-numeric part gives
	 * -1; for example "3_1" gives 3 at position 0 and -1 at position 2.
	 */
	public static int getIntFromMessage(String message, int position) {
  		int index = -1;
      
        String[] info = message.split("_");
        
        try {
	   		index = Integer.parseInt(info[position]);
        }catch (Exception e) {}
	        
        return index;
	}
	
	/**
	 * Returns the raw part at that position, or an empty string when the message has fewer parts.
	 */
	public static String getStringFromMessage(String message, int position) {
        String part = "";
        
	    String[] info = message.split("_");
	        
	    try {
	    	part = info[position];
	    }catch (Exception e) {}
	        
	    return part;
	}
	
	/**
	 * Any code outside 1 to 5 gives an empty string. checkStatusNotActiveAssigned treats such a
	 * row as not assigned.
	 */
	private String statusToText(int status) {
		String statustext = "";
		
		switch (status) {
		case 1:
			statustext = NEW;
			break;
			
		case 2:
			statustext = ACTIVE_UNASSIGNED;
			break;
		
		case 3:
			statustext = ACTIVE_ASSIGNED;
			break;
			
		case 4:
			statustext = INACTIVE;
			break;
		
		case 5:
			statustext = NOT_USED;
			break;

		default:
			statustext = "";
			break;
		}
		
		return statustext;
	}
	
	/**
	 * init referee combo box later used as cell editor in table
	 * 
	 */
	private void initRefereeComboBox() {
		
		// The item order fixes the referee ids: index 0 is the empty choice (id 0), indexes 1 to 5
		// are "Referee 1" to "Referee 5", and index 6 is NOT_USED, matching the texts buildRows
		// writes.
		refereeComboBox = new JComboBox<String>();
		
		refereeComboBox.addItem("");
		
		for(int i = 0; i < 5; i++) {
			refereeComboBox.addItem("Referee "+(i+1));
		}
		
		refereeComboBox.addItem(NOT_USED);
	}
	
	/**
	 * sets cell renderer and cell editor for columns 1 and 4
	 * 
	 */
	private void configureColumns() {
		
		//editing of referee ID cell
    	table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(refereeComboBox));

    	//renderer to display status visually
    	table.getColumnModel().getColumn(4).setCellRenderer(new StatusComboBoxRenderer());
	}
	
	// Listen for changes in the table
	/**
	 * creates a listener for the table model
	 * attach it to the table
	 * 
	 */
	 private void initTableListener() {
	
		 tableModelListener = new TableModelListener() {
			
		     @Override
			 public void tableChanged(TableModelEvent arg0) {
		    	 
		    	 try{
		    		 
		    		 // On a structure change, such as setDataVector, the reported column is not 1,
		    		 // so only edits to the referee column go further.
		    		 int colnum = arg0.getColumn();
		    		 int rownum = arg0.getFirstRow();
		    		 
		    		 if(colnum == 1) {
		    			 
		    			 //if in single referee mode do display a warning that first row must be used equal Referee1
		    			 if(AnzeigePropertiesHelper.getPpwakolconegamepadmode().equals("true")) {
		    				 
		    				 String referestrfirst = (String)table.getValueAt(0, 1);
		    				 
		    				 int refereeidfirst = indexOfItem(referestrfirst);
		    				 
		    				 if(refereeidfirst != 1) {
		    					 new FehlerFenster("First row must be assigned as Referee 1!");
		    				 }
		    			 }
		    			 
		    			 String referestr = (String)tableModel.getValueAt(rownum, 1);
		    			 int refereeid = indexOfItem(referestr);
		    			 
		    			 // Text that is not a combo item is treated as id 0, no referee.
		    			 if(refereeid == -1) {
		    				 refereeid = 0;
		    			 }
				    		 
		    			 // If the loader refuses the id, the cell is reset to an empty string.
		    			 // That reset fires this listener again, which passes id 0 to
		    			 // updateRefereeID for the same row.
		    			 if(gamePadLoader.updateRefereeID(rownum, refereeid) == false) {
		    				 new FehlerFenster("Referee is already assigned to a device!");
		    				 
		    				 tableModel.setValueAt("", rownum, 1);
		    			 }
		    		 }
		    		 
		    	 } catch(Exception ex) {
		    		 ex.printStackTrace();
		    	 }
			 }
		 };
		 
		 setTableModelListener();
	}
	 
	public void setTableModelListener() {
		
		table.getModel().addTableModelListener(tableModelListener);
	}
	
	public void removeTableModelListener() {
		
		table.getModel().removeTableModelListener(tableModelListener);
	}
	 
	/**
	 * Linear search over the combo items by equals. Text that matches no item, including null,
	 * gives -1.
	 */
	private int indexOfItem(String item) {
		int index = -1;
    	
    	for(int i = 0; i < refereeComboBox.getItemCount();i++) {
    		if(refereeComboBox.getItemAt(i).equals(item)) {
    			index = i;
    			break;
    		}
    	}
    	
    	return index;
	}
}
