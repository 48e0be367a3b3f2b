/*
 * Shows each referee's current score, taken from the shared referee-points map in AnzeigeMaster,
 * as a read-only two-column table, and sends those scores on to the controller's listeners.
 * checkPoints starts a polling thread that calls updateTableData every two seconds. Each call runs
 * a SwingWorker that builds fresh rows off the event thread and swaps them into the model in
 * done(). savePoints sends every entry as a pair of events chosen by referee number, then reset
 * empties the shared map and refreshes the table. Closing stops the polling loop and stores the
 * window location.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.beans.ScoringObject;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;

public class RefereePointsWindow extends JFrame {
	private static final long serialVersionUID = 3970362580306447158L;

	private JButton saveButton;
	private JButton resetButton;
	
	private JXTable pointsTable;
	private DefaultTableModel tableModel;
	private Vector<String> columnNames;
	private Vector<Vector<Object>> rowData;
	
	private JLabel statusLabel;

	/**
	 * Created once by checkPoints. The volatile flag lets the polling thread see a stop requested
	 * from the event thread.
	 */
	private Thread checkerThread = null;
	volatile boolean stopped = false;
	
	private JLabel headerLabel;
	
	public RefereePointsWindow(){
		setTitle("Scoring APP Checker");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centers a 350x350 window; on a 1920x1080 screen this gives x=785, y=365.
		setBounds((screenSize.width-350)/2,(screenSize.height-350)/2,350,350);
		
		Image img = getToolkit().getImage("images/setlogo.png");    
        // Blocks until the icon image has loaded so setIconImage gets finished pixels. An
        // interrupt is swallowed and the icon is set anyway.
        MediaTracker mediaTracker = new MediaTracker(this);
        mediaTracker.addImage(img, 0);
        try{
          mediaTracker.waitForAll();
        }
        catch(InterruptedException e) {}
        setIconImage(img);

        // The table must exist before initComponents, which wraps pointsTable in the scroll pane;
        // otherwise the pane would be created without a view.
        initTable();
		initComponents();
		
		// Routes the close button through close() so polling stops and the location is saved.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				close();
			}
		});
		setVisible(true);
	}
	
	
	private void initComponents(){
		setLayout(new BorderLayout());
		
		headerLabel = new JLabel();
		add(headerLabel,BorderLayout.NORTH);
		
		add(new JScrollPane(pointsTable), BorderLayout.CENTER);
			
		JPanel psouth = new JPanel();
		
		saveButton = new JButton("Save scores");
		saveButton.setIcon(new ImageIcon("images/Chart19.gif"));
		saveButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				savePoints();
			}
		});
		
		resetButton = new JButton(AnzeigeResource.getResourceString("general.reset2"));
		resetButton.setIcon(new ImageIcon("images/changeside.png"));
		resetButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				reset();
			}
		});
		
		statusLabel = new JLabel();
		psouth.add(statusLabel);
		psouth.add(saveButton);
		psouth.add(resetButton);
		add(psouth, BorderLayout.SOUTH);
	}
	
	/**
	 * Reuses rowData if it exists, otherwise creates it, then builds a new model and a new JXTable
	 * and stores both in fields.
	 */
	public void initTable(){
		if(rowData!=null){
			rowData.clear();
		}else{
			rowData = new Vector<Vector<Object>>();
		}
		
		columnNames = new Vector<String>(); 
		columnNames.add("Referee/Judge");
		columnNames.add("Score RED:BLUE");
		
		
		tableModel = new DefaultTableModel(rowData,columnNames){
			// The editable array defaults to all false, so no cell can be edited from the table.
			Class[] columnClasses = new Class[]{String.class,String.class};
			boolean[] editable = new boolean[2];
			public Class getColumnClass(int columnIndex) {
				return columnClasses[columnIndex];
			}
			
			public boolean isCellEditable(int rowIndex, int columnIndex) {
			  return editable[columnIndex];
			}
		};
		pointsTable = new JXTable(tableModel);
		pointsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		pointsTable.getTableHeader().setReorderingAllowed(false);
		pointsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		pointsTable.setRolloverEnabled(true);
		pointsTable.addHighlighter(new ColorHighlighter(HighlightPredicate.ROLLOVER_ROW, Color.GRAY, Color.WHITE));
		// Sorting is off so row order always matches the order the worker added rows.
		pointsTable.setSortable(false);
		
	}
	
	
	/**
	 * The worker reads the shared map in doInBackground and only touches Swing in done(), which
	 * runs on the event thread. A failed load leaves the previous rows on screen.
	 */
	public void updateTableData(){
		try{
			SwingWorker<String, Object> worker = new SwingWorker<String, Object>(){

			        private Vector<Vector<Object>> newRowData = new Vector<Vector<Object>>();

			        protected String loadData() {
			    		Iterator<Integer> it = AnzeigeMaster.getInstance().getRefereesPoints().keySet().iterator();
			    		while(it.hasNext()){
			    			int key = it.next();
			    			Vector<Object> subvector = new Vector<Object>();
			    			subvector.add("Referee/Judge "+key);
			    			
			    			// Math.round turns each score into an int, so values 9.5 and 8.4 show
			    			// as "10:8".
			    			int score1 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue());
			    			int score2 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue2());
			    			subvector.add(score1+":"+score2);
			    			newRowData.add(subvector);
			    		}
						// The return value is unused; done() calls get() only to surface an
						// exception thrown while loading.
						return "";
			        }

			        protected void done(){
			        	try{
			        		get();
			        	}catch(Exception ex){
			        		ex.printStackTrace();
			        		return;
			        	}
			        	pointsTable.clearSelection();
			        	// The worker's vector replaces rowData wholesale rather than editing rows
			        	// in place, so the model never sees a half-built list.
			        	rowData = newRowData;
			        	tableModel.setDataVector(rowData, columnNames);
			        	pointsTable.repaint();
			        }

					@Override
					protected String doInBackground() throws Exception {
						return loadData();
					}
			    };			    

			    worker.execute();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Does nothing when the map is empty. Each entry sends two events, the rounded first and
	 * second score as strings. Referee 1, 2 and 3 each select their own event pair; any other
	 * referee number sends nothing, yet its entry is still cleared by the final reset.
	 */
	public void savePoints(){
		if(AnzeigeMaster.getInstance().getRefereesPoints().size()>0){
			Iterator<Integer> it = AnzeigeMaster.getInstance().getRefereesPoints().keySet().iterator();
			while(it.hasNext()){
				Integer key = it.next();
				ScoringObject obj = AnzeigeMaster.getInstance().getRefereesPoints().get(key);
				boolean needtocheckresults = false;
				// Entries with this score name are sent as the normalized result below instead of
				// their raw values.
				if(obj.getScoreName().equals("resultinput_manual")){
					needtocheckresults = true;
				}
				int score1 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue());
    			int score2 = Math.round(AnzeigeMaster.getInstance().getRefereesPoints().get(key).getScoreValue2());
    			String score1str = ""+score1;
    			String score2str = ""+score2;
    			System.out.println(score1str+" - "+score2str);
    			if(!needtocheckresults){						
					if(obj.getReferee()==1){
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(157, score1str);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(158, score2str);
					}
					if(obj.getReferee()==2){
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(161, score1str);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(162, score2str);
					}
					if(obj.getReferee()==3){
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(165, score1str);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(166, score2str);
					}
    			}else{
    				// manual result input: only the winner matters, mapped to 10:9 / 9:10 / 10:10
    				int score1_2 = 0;
    				int score2_2 = 0;
    				// Only the comparison counts: 3 against 1 sends "10" and "9", 1 against 3
    				// sends "9" and "10", and equal scores send "10" and "10".
    				if(score1>score2) { score1_2 = 10; score2_2 = 9;}
    				if(score1<score2) { score1_2 = 9; score2_2 = 10;}
    				if(score1==score2) { score1_2 = 10; score2_2 = 10;}
    				score1str = ""+score1_2;
        			score2str = ""+score2_2;
    				if(obj.getReferee()==1){
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(157, score1str);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(158, score2str);
					}
					if(obj.getReferee()==2){
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(161, score1str);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(162, score2str);
					}
					if(obj.getReferee()==3){
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(165, score1str);
						AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(166, score2str);
					}
    			}
			}
			// Clearing after all entries are sent stops the next save or poll from showing or
			// sending the same scores again.
			reset();
		}
	}
	
	public void reset(){
		// Empties the shared map that both the table and savePoints read, then reloads the table,
		// which is now empty.
		AnzeigeMaster.getInstance().getRefereesPoints().clear();
		updateTableData();
	}
	
	/**
	 * Clears the stop flag and starts the polling thread only when none has been created yet. The
	 * status icon changes go through invokeLater because this loop runs off the event thread.
	 */
	public void checkPoints(){
		stopped = false;
		if(checkerThread==null){
			checkerThread = new Thread("SET Point Scoring Checker"){
				public void run(){
					SwingUtilities.invokeLater(() -> statusLabel.setIcon(new ImageIcon("images/ajax_loading.gif")));
					while(!stopped){
						updateTableData();
						try{
							// An interrupt only cuts the sleep short; the loop checks the flag
							// again and carries on.
							Thread.sleep(2000);
						}catch(InterruptedException ex){}
					}
					SwingUtilities.invokeLater(() -> statusLabel.setIcon(null));
				}
			};
			checkerThread.start();
		}
	}
	
	/**
	 * The loop sees the flag after its current sleep, so polling can continue for up to two
	 * seconds.
	 */
	public void stopCheckPoints(){
		stopped = true;
	}
	
	
	public void close(){
		stopCheckPoints();
		AnzeigeMaster.getInstance().setRefereeWindowLocation(getLocation());
		setVisible(false);
		dispose();
	}
	
	
	@Override
	public void setName(String name){
		headerLabel.setText(name);
	}
}
