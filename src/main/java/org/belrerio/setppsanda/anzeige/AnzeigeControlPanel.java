/*
 * Runs the operator window of a scoring display. One frame holds the clock, point, sanction,
 * medical-time and round buttons, a small live copy of the display, and settings for names,
 * countries, resolution and devices. Most buttons only turn a click into one or more numbered
 * events on the shared AnzeigeController. The same controller calls update on this frame, which
 * then switches button states and layouts. Two Anzeige instances are fed from that controller: a
 * main display in its own frame and a small one drawn into panelpointview. The side shown on the
 * left is not stored in a field; it is read from the colour of slot 1 of the point grid, so every
 * layout swap must keep a side-coloured button there.
 */
package org.belrerio.setppsanda.anzeige;

import com.formdev.flatlaf.intellijthemes.FlatCobalt2IJTheme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.painter.MattePainter;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.components.LogComponent;
import org.belrerio.setppsanda.anzeige.components.RefereeAppDeviceComponent;
import org.belrerio.setppsanda.anzeige.components.SimpleClockComponent;
import org.belrerio.setppsanda.anzeige.components.UndoComponent;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.interfaces.IDrawRecord;
import org.belrerio.setppsanda.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppsanda.anzeige.menu.MainMenuAnzeige;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.settings.SettingsLogo;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.ImageUtils;
import org.belrerio.setppsanda.anzeige.utils.LicenceCheckThread;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.utils.LicenseHelper;
import org.belrerio.setppsanda.anzeige.utils.OptionWindow;
import org.belrerio.setppsanda.anzeige.version.SETLicenseInformationScreen;
import org.belrerio.setppsanda.anzeige.version.Version;
import org.belrerio.setppsanda.anzeige.version.VersionCheckerTask;
import org.belrerio.setppsanda.gamepad.component.GamePadPanel;
import org.belrerio.setppsanda.serialinterface.SerialPortsPanel;
import org.belrerio.setppsanda.swing.components.ResizeButtonFont;
import org.belrerio.setppsanda.swing.components.ResizeLabelFont;

/**
 * One object plays three roles: it is the frame, the ActionListener for almost every button and
 * menu command, and the controller listener whose update method reacts to events sent by anyone,
 * this frame included.
 */
public class AnzeigeControlPanel extends JFrame implements ActionListener, ItemListener, IAnzeigeEventListener {

    /**
     * Display layout index for the main Anzeige. The constructor replaces the initial 3. A
     * resolution or colour change sets it to the selected resolution entry plus one.
     */
    private int mode = 3;
    private Anzeige anzeige;
    private Anzeige anzeigesmall;
    /**
     * Event hub shared by both displays and this frame. Buttons reach the displays only through
     * its notifyListeners calls.
     */
    private AnzeigeController acontrol;
    /**
     * Key code of the latest KEY_PRESSED seen by the global dispatcher, recorded whether or not
     * that key triggered anything.
     */
    private int lastkepressed = -1;
    private static final long serialVersionUID = -3891765760067508884L;
    private JButton breset = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset2"));
    private JButton bstop = new ResizeButtonFont(AnzeigeResource.getResourceString("general.stop") + "[F1]");
    private JButton bstart = new ResizeButtonFont(AnzeigeResource.getResourceString("general.start") + "[F1]");
    private JButton benchosen = new ResizeButtonFont(AnzeigeResource.getResourceString("general.extra.time"));
    private JButton btimeadd = new ResizeButtonFont("+");
    private JButton btimeremove = new ResizeButtonFont("-");
    private JButton bakareset = new JButton(AnzeigeResource.getResourceString("general.reset"));
    private JButton bakaippon = new ResizeButtonFont("J1+");
    private JButton bakanihon = new ResizeButtonFont("J2+");
    private JButton bakasanbon = new ResizeButtonFont("J3+");
    private JButton bakafour = new ResizeButtonFont("J4+");
    private JButton bakafive = new ResizeButtonFont("J5+");
    private JButton baoippon = new ResizeButtonFont("J1+");
    private JButton baonihon = new ResizeButtonFont("J2+");
    private JButton baosanbon = new ResizeButtonFont("J3+");
    private JButton baofour = new ResizeButtonFont("J4+");
    private JButton baofive = new ResizeButtonFont("J5+");
    private JButton bakaipponm = new ResizeButtonFont("J1-");
    private JButton bakanihonm = new ResizeButtonFont("J2-");
    private JButton bakasanbonm = new ResizeButtonFont("J3-");
    private JButton bakafourm = new ResizeButtonFont("J4-");
    private JButton bakafivem = new ResizeButtonFont("J5-");
    private JButton baoipponm = new ResizeButtonFont("J1-");
    private JButton baonihonm = new ResizeButtonFont("J2-");
    private JButton baosanbonm = new ResizeButtonFont("J3-");
    private JButton baofourm = new ResizeButtonFont("J4-");
    private JButton baofivem = new ResizeButtonFont("J5-");
    private JButton bakaplus1 = new ResizeButtonFont("+1");
    private JButton bakaplus2 = new ResizeButtonFont("+2");
    private JButton bakaminus1 = new ResizeButtonFont("-1");
    private JButton bakaminus2 = new ResizeButtonFont("-2");
    private JButton baoplus1 = new ResizeButtonFont("+1");
    private JButton baoplus2 = new ResizeButtonFont("+2");
    private JButton baominus1 = new ResizeButtonFont("-1");
    private JButton baominus2 = new ResizeButtonFont("-2");
    private JButton changeside = new JButton(AnzeigeResource.getResourceString("general.all"));
    
    private JButton changesidemp = new JButton("Main Panel");
    private JButton changesidecp = new JButton("Control Panel");
    private JButton baoreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
    private JButton bresetall = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset") + " "
            + AnzeigeResource.getResourceString("general.all"));
    private JTextField tfsec = new JTextField(3);
    private JTextField tfsectimer = new JTextField(3);
    private JTextField tfsectimerwarn = new JTextField(3);
    /**
     * Match length in seconds. It is read again from tfsec before each reset-type event, and 120
     * is used when the field does not hold a whole number.
     */
    private int seconds = MatchtimeHelper.getMatchtime();
    /**
     * Window of the running 10-second counter. start10sectimer uses it to refuse a second counter
     * and stop10sectimer uses it to close the counter.
     */
    private SimpleClockPanel clock10sec;
    private JLabel lpoints = new ResizeLabelFont("Points");
    private JLabel lpoints2 = new ResizeLabelFont("Points");
    private JLabel lakac1 = new JLabel("C1:");
    private JLabel lakac2 = new JLabel("C2:");
    private JLabel laoc1 = new JLabel("C1:");
    private JLabel laoc2 = new JLabel("C2:");
    private JPanel panel = new JPanel();
    private JPanel panelsettings = new JPanel();
    private JPanel panelpointview = new JPanel();
    private JPanel panelmain = new JPanel();
    private JTextArea taaka = new JTextArea();
    private JTextArea taao = new JTextArea();
    private JButton bnames = new JButton(AnzeigeResource.getResourceString("general.set"));
    private JButton bnamesclear = new JButton(AnzeigeResource.getResourceString("general.clear"));
    private JButton bundo = new ResizeButtonFont(AnzeigeResource.getResourceString("undo.button"));
    private LogComponent logcomp;
    private UndoComponent undocomp;
    private JLabel lresol = new JLabel(AnzeigeResource.getResourceString("general.resolution") + ":");
    private JComboBox cresol = new JComboBox();
    private JButton bresol = new JButton(AnzeigeResource.getResourceString("general.resolution.set"));
    private JPanel paka = new JPanel();
    private JPanel pakaaop = new JPanel();
    private JPanel pakas = new JPanel();
    private JPanel paos = new JPanel();
    private JPanel pakas2 = new JPanel();
    private JPanel paos2 = new JPanel();
    private JComboBox fontsize = new JComboBox();
    /**
     * Font size for the names. initComponents reads it from the properties, and every event 90
     * overwrites it from the fontsize combo.
     */
    private int fontsizeakt = 30;
    /**
     * True when the frame is hosted by something else. Closing then disposes only these windows
     * instead of exiting the JVM, the look and feel is left untouched, and the match winner row is
     * added.
     */
    private boolean embedded = false;
    private JButton tensecreal = new ResizeButtonFont("10 sec");
    private JButton tensec = new ResizeButtonFont(AnzeigeResource.getResourceString("general.break"));
    private JButton btimer = new JButton(AnzeigeResource.getResourceString("general.start"));
    private JComboBox cbnation = new JComboBox();
    private JComboBox cbnation2 = new JComboBox();
    /**
     * Never shown. It holds the short nation codes at the same indexes as cbnation and cbnation2,
     * and every list starts with an empty entry, so a code can be turned into the matching visible
     * country index.
     */
    private JComboBox cbnationhelper = new JComboBox();
    private JComboBox cbtextoption = new JComboBox();
    private JTextField tfcategory = new JTextField(25);
    /**
     * Record that receives the winner, points and win type. It stays null until
     * updateWriteModePosition supplies one, and while it is null the winner buttons stay disabled.
     */
    private IDrawRecord mitschrift;
    private JButton jbwinner1;
    private JButton jbwinner2;
    /**
     * Positions handed to mitschrift when a winner is written. A zero in any of the six
     * coordinates keeps the winner buttons disabled.
     */
    private int akax = 0;
    private int akay = 0;
    private int aox = 0;
    private int aoy = 0;
    private int xrel = 0;
    private int yrel = 0;
    private JPanel pbuttons = new JPanel();
    private JButton expendHide = new JButton();
    private JPanel psettings11 = new JPanel();
    private JScrollPane scpsettings1;
    private JScrollPane scpanzeigesmall;
    private JButton bsoundtest = new JButton();
    private JLabel lclockrunning = new JLabel("");
    /**
     * Extra height in pixels kept when the window is halved. hideControlPanel and
     * expandControlPanel both use it, so the two resizes undo each other.
     */
    private static int HIDE_ADD_DIFF = 50;
    private JButton bautoadjustgd = new JButton();
    private JCheckBox cbcountrycode = new JCheckBox(AnzeigeResource.getResourceString("pp.countrycode"));
    //sanctions
    private JLabel lminus = new ResizeLabelFont("5 SEC. PASSIVE");
    private JButton bakaremove = new ResizeButtonFont("+");
    private JButton bakaremove2 = new ResizeButtonFont("-");
    private JButton baoremove = new ResizeButtonFont("+");
    private JButton baoremove2 = new ResizeButtonFont("-");
    private JLabel lwarnings = new ResizeLabelFont("FALL-OFF");
    private JButton bakawarningremove = new ResizeButtonFont("-");
    private JButton bakawarningadd = new ResizeButtonFont("+");
    private JButton baowarningremove = new ResizeButtonFont("-");
    private JButton baowarningadd = new ResizeButtonFont("+");
    private JLabel lfouls = new ResizeLabelFont("WARNING");
    private JButton bakafoulremove = new ResizeButtonFont("-");
    private JButton bakafouladd = new ResizeButtonFont("+");
    private JButton baofoulremove = new ResizeButtonFont("-");
    private JButton baofouladd = new ResizeButtonFont("+");
    private JLabel lkd = new ResizeLabelFont("FORCIBLY COUNTING");
    private JButton bakakdremove = new ResizeButtonFont("-");
    private JButton bakakdadd = new ResizeButtonFont("+");
    private JButton baokdremove = new ResizeButtonFont("-");
    private JButton baokdadd = new ResizeButtonFont("+");
    private JLabel lkk = new ResizeLabelFont("ADMONITION");
    private JButton bakakkremove = new ResizeButtonFont("-");
    private JButton bakakkadd = new ResizeButtonFont("+");
    private JButton baokkremove = new ResizeButtonFont("-");
    private JButton baokkadd = new ResizeButtonFont("+");
    private JLabel lfalldown = new ResizeLabelFont("FALL-DOWN");
    private JButton bakafalldown_remove = new ResizeButtonFont("-");
    private JButton bakafalldown_add = new ResizeButtonFont("+");
    private JButton baofalldown_remove = new ResizeButtonFont("-");
    private JButton baofalldown_add = new ResizeButtonFont("+");
    private JLabel lfalldown1 = new ResizeLabelFont("FALL-DOWN 1st");
    private JButton bakafalldown_remove1 = new ResizeButtonFont("-");
    private JButton bakafalldown_add1 = new ResizeButtonFont("+");
    private JButton baofalldown_remove1 = new ResizeButtonFont("-");
    private JButton baofalldown_add1 = new ResizeButtonFont("+");
    private JLabel l3secviolation = new ResizeLabelFont("3 SEC. VIOLATION");
    private JButton baka3secviolation_remove1 = new ResizeButtonFont("-");
    private JButton baka3secviolation_add1 = new ResizeButtonFont("+");
    private JButton bao3secviolation_remove1 = new ResizeButtonFont("-");
    private JButton bao3secviolation_add1 = new ResizeButtonFont("+");
//round winner
    private JButton jbrwinner1;
    private JButton jbrwinner2;
    private JButton jbrwinnertie;
    private JButton jbrnew;
    private JButton jbremove;
    private JLabel lround = new ResizeLabelFont(AnzeigeResource.getResourceString("general.round.winner") + ":");
    private JPanel pbuttonsrw = new JPanel();
    private JLabel lnorounds = new ResizeLabelFont(AnzeigeResource.getResourceString("general.rounds"));
    private JComboBox<Integer> cbnorounds = new JComboBox<Integer>();
    private JPanel pclock;
    private JPanel pclockstartstop;
    private JLabel lseconds;
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JButton bdecision = new JButton("");
    private JButton bdecisionrunning = new JButton("");
    private JPanel pdecision;
    private GamePadPanel gpp;
    private JComboBox<String> cbwintypes = new JComboBox<String>();
    //injury time
    private JLabel linjurytime = new ResizeLabelFont("Medical Time");
    private JLabel lakainjurytime = new ResizeLabelFont("");
    private JLabel laoinjurytime = new ResizeLabelFont("");
    private JButton bakainjurytimeadd = new ResizeButtonFont("+");
    private JButton bakainjurytimeremove = new ResizeButtonFont("-");
    private JButton baoinjurytimeadd = new ResizeButtonFont("+");
    private JButton baoinjurytimeremove = new ResizeButtonFont("-");
    /**
     * Medical time per side in seconds. It starts at the default, and initInjuryTimeStart sets it
     * to 0 instead when medical time counts upwards.
     */
    private int akainjurytimeact = MainConstants.getINJURYTIME_DEFAULT();
    private int aoinjurytimeact = MainConstants.getINJURYTIME_DEFAULT();
    private JButton bstartinjurytimeaka = new ResizeButtonFont("");
    private JButton bstartinjurytimeao = new ResizeButtonFont("");
    private JPanel pinjurytime = new JPanel();
    private MainMenuAnzeige mainmenu;
    /**
     * Reference to this frame for the anonymous key dispatcher, which checks its visibility, state
     * and focus.
     */
    private AnzeigeControlPanel acontrolpanel = this;
    /**
     * Kept so both close methods can unregister the dispatcher. Without that, the global focus
     * manager would keep routing keys to the buttons of a disposed frame.
     */
    private KeyEventDispatcher keydispatcher;

    /**
     * Builds the whole window and shows it maximised. A mode of -1 asks GrafikDeviceUtils for the
     * mode of an external screen; any other value is used as given.
     */
    public AnzeigeControlPanel(boolean embedded, int mode) {
        Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
        // Centres a 1000 x 740 window, which becomes the restored size after maximising. On a 1920
        // x 1080 screen the origin is (460, 170).
        setBounds((screenSize.width - 1000) / 2, (screenSize.height - 740) / 2, 1000, 740);
        Image img = getToolkit().getImage("images/setlogo.png");
        // The MediaTracker waits until the icon image has fully loaded, so the window icon is
        // never set from a partial image. An interrupt simply ends the wait.
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(img, 0);
        try {
            mt.waitForAll();
        } catch (InterruptedException e1) {
        }
        setIconImage(img);
        setWindowTitle();
        this.embedded = embedded;
        if (mode != -1) {
            this.mode = mode;
        } else {
            this.mode = GrafikDeviceUtils.getModeForExternalDevice();
        }
        acontrol = new AnzeigeController();
        // Created before initComponents, because initComponents places logcomp in the Logs tab.
        undocomp = new UndoComponent(acontrol, 0);
        logcomp = new LogComponent(acontrol, 0);
        // Registers before any button can fire, so this frame receives the events its own buttons
        // send, such as 0 and 1 that swap the start and stop button.
        registerPanel();
        mainmenu = new MainMenuAnzeige(this, embedded, acontrol);
        setJMenuBar(mainmenu);
        initComponents();
        setButtonKeys();
        setLayout(new GridLayout(1, 1));
        add(panelmain);
        // Embedded, closing tears down only this window set and the main display. Standalone,
        // closing exits the JVM, and the blacklist download runs once here at start-up.
        if (embedded) {
            addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent event) {
                    closeAnzeigePanelMain();
                }
            });
        } else {
            LicenseHelper.downloadBlacklist();
            addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent event) {
                    System.exit(0);
                }
            });
        }
        // The main display gets its own frame with the chosen mode. The small display uses mode 0,
        // draws into panelpointview inside this window, and is the instance the AnzeigeMaster
        // singleton points to.
        anzeige = new Anzeige(acontrol, this.mode, "SET Point Panel Sanda - Main Panel", false);
        anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel Sanda - Control Panel", true, panelpointview);
        AnzeigeMaster.getInstance().setAnzeige(anzeigesmall);
        // Runs after both displays exist, but it only restyles this frame's component tree.
        initLookAndFeel();
        setNumberOfLabels();
        // Starts collapsed when the saved option says so. initComponents has already chosen the
        // one-row layout for that case, so only the window height changes here.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            hideControlPanel();
        }
        // Registered with the global focus manager, so it sees key events for every window of the
        // application, not only for this frame.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keydispatcher = new KeyEventDispatcher() {

            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                // Space toggles the clock only while this frame is visible, active and not
                // minimised, and only while the name settings are hidden, so typing a space into a
                // name area never starts or stops the match. It clicks whichever of start and stop
                // currently fills the slot. Returning true keeps the space from also reaching the
                // focused component.
                if (e.getID() == KeyEvent.KEY_PRESSED) {
                    lastkepressed = e.getKeyCode();
                    //space
                    if (acontrolpanel.isVisible() && acontrolpanel.isShowing() && (acontrolpanel.getState() != JFrame.ICONIFIED) && acontrolpanel.isActive() && !psettings11.isVisible()) {
                        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                            if (pclockstartstop.getComponent(0) == bstart) {
                                bstart.doClick();
                            } else if (pclockstartstop.getComponent(0) == bstop) {
                                bstop.doClick();
                            }
                            return true;
                        }
                    }
                }
                // Function keys act on release and from any window of the application: F1 start,
                // F2 stop, F3 and F4 add or remove time, F8 undo. Returning false lets the key
                // continue to its normal target.
                if (e.getID() == KeyEvent.KEY_RELEASED) {
                    if (e.getKeyCode() == KeyEvent.VK_F1) {
                        bstart.doClick();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_F2) {
                        bstop.doClick();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_F3) {
                        btimeadd.doClick();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_F4) {
                        btimeremove.doClick();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_F8) {
                        bundo.doClick();
                    }
                }
                return false;
            }
        });
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        setVisible(true);
        // License checking starts only once the window is built and visible.
        initLicenseCheckerThread(acontrol);
    }

    public void setWindowTitle() {
        setTitle("SET Point Panel Sanda - Control Panel " + Version.getCopyright() + " License:" + License.getLicense());
    }

    /**
     * Runs the license check on its own thread named LCThread, so the event thread is never
     * blocked by it.
     */
    private void initLicenseCheckerThread(AnzeigeController acontrol) {
        Thread lcthread = new Thread(new LicenceCheckThread(acontrol), "LCThread");
        lcthread.start();
    }

    /**
     * Pushes the trimmed names and category to both displays and mirrors them into the edit
     * fields, so a later Set click sends the same values again. Each argument must be non-null,
     * because trim is called on it.
     */
    public void setNames(String aka, String ao, String strcat) {
        anzeige.setNames(aka.trim(), ao.trim(), strcat.trim());
        anzeigesmall.setNames(aka.trim(), ao.trim(), strcat.trim());
        taaka.setText(aka.trim());
        taao.setText(ao.trim());
        tfcategory.setText(strcat.trim());
    }

    /**
     * Both displays get the same match numbers and id. Event 214 carries a readable summary, for
     * example "Match-Info: ID 17 -> 3 : 8".
     */
    public void setMatchInformation(int akanr, int aonr, String matchid) {
        anzeigesmall.setAkanr(akanr);
        anzeigesmall.setAonr(aonr);
        anzeigesmall.setMatchid(matchid);
        anzeige.setAkanr(akanr);
        anzeige.setAonr(aonr);
        anzeige.setMatchid(matchid);
        acontrol.notifyListeners(214, "Match-Info: ID " + matchid + " -> " + akanr + " : " + aonr);
    }

    /**
     * Close path of the embedded frame. It sends stop only when the small display's clock is
     * running, then sends 125 and disposes the main display, the key dispatcher and this frame.
     * Last, it lets mitschrift react to the closed window.
     */
    private void closeAnzeigePanelMain() {
        if (anzeigesmall.getClock().isRunningTrue()) {
            acontrol.notifyListeners(1, "");
        }
        acontrol.notifyListeners(125, "");
        anzeige.setVisible(false);
        anzeige.dispose();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keydispatcher);
        setVisible(false);
        dispose();

        if (mitschrift != null) {
            mitschrift.checkCloseOnWinner();
        }
    }

    /**
     * Same teardown for outside callers, except that it always sends the stop event and does not
     * consult mitschrift.
     */
    public void closeAnzeigePanel() {
        acontrol.notifyListeners(1, "");
        acontrol.notifyListeners(125, "");
        anzeige.setVisible(false);
        anzeige.dispose();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keydispatcher);
        setVisible(false);
        dispose();
    }

    /**
     * Shows the main display again if it was hidden or closed; a visible one is left as it is.
     */
    public void acitvateAnzeigeMain() {
        if (!anzeige.isVisible()) {
            anzeige.setVisible(true);
        }
    }

    public Anzeige getAnzeigeMain() {
        return anzeige;
    }

    public Anzeige getAnzeigeSmall() {
        return anzeigesmall;
    }

    public AnzeigeController getAcontrol() {
        return acontrol;
    }

    /**
     * Swaps the sides by clicking the same button, so the event 126 path is identical to an
     * operator click.
     */
    public void changeControlPanelSide() {
        changesidecp.doClick();
    }

    public void setAcontrol(AnzeigeController acontrol) {
        this.acontrol = acontrol;
    }

    //set the look and feel only when not embedded
    public void initLookAndFeel() {
        if (!embedded) {
            try {
                // Loads the FlatLaf Cobalt 2 theme, then overrides colours in the UIManager
                // defaults. Components that already exist keep their old look until
                // updateComponentTreeUI below restyles them.
                UIManager.setLookAndFeel(new FlatCobalt2IJTheme());
                UIManager.put("control", new Color(47, 47, 47));
                UIManager.put("info", new Color(47, 47, 47));
                UIManager.put("nimbusBase", new Color(30, 30, 30));
                UIManager.put("text", new Color(210, 210, 210));
               
                final Color TABLE_ROW_COLOR = new Color(35, 45, 60);
                final Color BG_COLOR = new Color(0, 27, 54);
   
                UIManager.put("Table.background", TABLE_ROW_COLOR);
                UIManager.put("Table.foreground", new Color(220, 220, 220));
                UIManager.put("Table.selectionInactiveBackground", new Color(70, 90, 120));
                UIManager.put("Table.selectionInactiveForeground", new Color(255, 255, 255));
                UIManager.put("Table.selectionForeground", new Color(219, 209, 200));
                UIManager.put("Table.selectionBackground", new Color(1, 79, 117));
                UIManager.put("Table.gridColor", new Color(55, 65, 80)); //table gridcolor
                
                UIManager.put("TableHeader.background", new Color(25, 35, 50));
                UIManager.put("TableHeader.foreground", new Color(240, 240, 240)); //header text color
                
                UIManager.put("Tree.background", TABLE_ROW_COLOR);
                UIManager.put("Tree.selectionInactiveBackground", new Color(70, 90, 120));
                UIManager.put("Tree.selectionInactiveForeground", new Color(255, 255, 255));

                UIManager.put("ProgressBar.background", BG_COLOR);
                UIManager.put("ProgressBar.foreground", new Color(2, 109, 163));
                UIManager.put("ProgressBar.selectionForeground", new Color(255, 163, 15));
                UIManager.put("ProgressBar.selectionBackground", new Color(255, 163, 15));
                
                UIManager.put("TaskPaneContainer.backgroundPainter", new MattePainter(TABLE_ROW_COLOR));
                UIManager.put("TaskPaneContainer.background", BG_COLOR);
                UIManager.put("TaskPane.background", BG_COLOR);
                UIManager.put("TaskPane.titleBackgroundGradientStart", new Color(58, 80, 104));
                UIManager.put("TaskPane.titleBackgroundGradientEnd", new Color(76, 107, 140));
                UIManager.put("TaskPane.titleForeground", new Color(255, 255, 255));
                UIManager.put("TaskPane.specialTitleForeground", new Color(255, 255, 255));
                UIManager.put("TaskPane.borderColor", new Color(31, 31, 31));
                UIManager.put("TaskPane.titleOver", new Color(192, 192, 192));
                UIManager.put("TaskPane.specialTitleOver", new Color(192, 192, 192));
                UIManager.put("nimbusAlertYellow", new Color(248, 187, 0));
                
                UIManager.put( "TabbedPane.showTabSeparators", true );
                // Restyles the components already built in this frame. Any exception in this block
                // leaves the previous look in place.
                SwingUtilities.updateComponentTreeUI(this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * While the window has focus, binds press and release of a key without modifiers to the
     * "pressed" and "released" action names that Swing's basic button UI uses. The key then acts
     * like pressing and releasing the button with the mouse.
     */
    public void setKeyStroke(int keyevent, JComponent button) {
        InputMap map = button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke press = KeyStroke.getKeyStroke(keyevent, 0, false);
        KeyStroke release = KeyStroke.getKeyStroke(keyevent, 0, true);
        map.put(press, "pressed");
        map.put(release, "released");
    }

    public void setButtonKeys() {
    }

    /**
     * Builds every panel and wires the buttons. The field mode must already be set, because it
     * selects the resolution entry, and the small display does not yet exist when this runs.
     */
    public void initComponents() {

        // One row per strip: clock, points, four sanction strips, medical time, round winner and
        // the reset row make nine. Embedded, the match winner row is the tenth.
        if (embedded) {
            panel.setLayout(new GridLayout(10, 1, 0, 2));
        } else {
            panel.setLayout(new GridLayout(9, 1, 0, 2));
        }
        // Collapsed, the control panel sits beside the small display. Expanded, a 2 x 2 grid also
        // holds the name settings and the system settings.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            panelmain.setLayout(new GridLayout(1, 2));
        } else {
            panelmain.setLayout(new GridLayout(2, 2));
        }

        // Aka controls get AKA_COLOR and ao controls get AO_COLOR. The side swap later reads this
        // colour back from paka slot 1, so these calls also serve as side markers.
        lakac1.setForeground(MainConstants.AKA_COLOR);
        lakac2.setForeground(MainConstants.AKA_COLOR);
        laoc1.setForeground(MainConstants.AO_COLOR);
        laoc2.setForeground(MainConstants.AO_COLOR);
        bakareset.setForeground(MainConstants.AKA_COLOR);
        bakaremove.setForeground(MainConstants.AKA_COLOR);
        bakaremove2.setForeground(MainConstants.AKA_COLOR);
        baoreset.setForeground(MainConstants.AO_COLOR);
        baoremove.setForeground(MainConstants.AO_COLOR);
        baoremove2.setForeground(MainConstants.AO_COLOR);
        bakaippon.setForeground(MainConstants.AKA_COLOR);
        bakanihon.setForeground(MainConstants.AKA_COLOR);
        bakasanbon.setForeground(MainConstants.AKA_COLOR);
        bakafour.setForeground(MainConstants.AKA_COLOR);
        bakafive.setForeground(MainConstants.AKA_COLOR);
        baoippon.setForeground(MainConstants.AO_COLOR);
        baonihon.setForeground(MainConstants.AO_COLOR);
        baosanbon.setForeground(MainConstants.AO_COLOR);
        baofour.setForeground(MainConstants.AO_COLOR);
        baofive.setForeground(MainConstants.AO_COLOR);
        bakaipponm.setForeground(MainConstants.AKA_COLOR);
        bakanihonm.setForeground(MainConstants.AKA_COLOR);
        bakasanbonm.setForeground(MainConstants.AKA_COLOR);
        bakafourm.setForeground(MainConstants.AKA_COLOR);
        bakafivem.setForeground(MainConstants.AKA_COLOR);
        baoipponm.setForeground(MainConstants.AO_COLOR);
        baonihonm.setForeground(MainConstants.AO_COLOR);
        baosanbonm.setForeground(MainConstants.AO_COLOR);
        baofourm.setForeground(MainConstants.AO_COLOR);
        baofivem.setForeground(MainConstants.AO_COLOR);
        bakawarningremove.setForeground(MainConstants.AKA_COLOR);
        bakawarningadd.setForeground(MainConstants.AKA_COLOR);
        bakafouladd.setForeground(MainConstants.AKA_COLOR);
        bakafoulremove.setForeground(MainConstants.AKA_COLOR);
        baowarningremove.setForeground(MainConstants.AO_COLOR);
        baowarningadd.setForeground(MainConstants.AO_COLOR);
        baofouladd.setForeground(MainConstants.AO_COLOR);
        baofoulremove.setForeground(MainConstants.AO_COLOR);
        lakainjurytime.setForeground(MainConstants.AKA_COLOR);
        lakainjurytime.setHorizontalAlignment(SwingConstants.CENTER);
        laoinjurytime.setForeground(MainConstants.AO_COLOR);
        laoinjurytime.setHorizontalAlignment(SwingConstants.CENTER);
        bakainjurytimeremove.setForeground(MainConstants.AKA_COLOR);
        bakainjurytimeadd.setForeground(MainConstants.AKA_COLOR);
        baoinjurytimeremove.setForeground(MainConstants.AO_COLOR);
        baoinjurytimeadd.setForeground(MainConstants.AO_COLOR);
        bstartinjurytimeaka.setForeground(MainConstants.AKA_COLOR);
        bstartinjurytimeao.setForeground(MainConstants.AO_COLOR);
        lwarnings.setHorizontalAlignment(SwingConstants.CENTER);
        lfouls.setHorizontalAlignment(SwingConstants.CENTER);
        lkd.setHorizontalAlignment(SwingConstants.CENTER);
        lkk.setHorizontalAlignment(SwingConstants.CENTER);
        lfalldown.setHorizontalAlignment(SwingConstants.CENTER);
        lfalldown1.setHorizontalAlignment(SwingConstants.CENTER);
        l3secviolation.setHorizontalAlignment(SwingConstants.CENTER);
        bakakdremove.setForeground(MainConstants.AKA_COLOR);
        bakakdadd.setForeground(MainConstants.AKA_COLOR);
        baokdremove.setForeground(MainConstants.AO_COLOR);
        baokdadd.setForeground(MainConstants.AO_COLOR);
        bakakkremove.setForeground(MainConstants.AKA_COLOR);
        bakakkadd.setForeground(MainConstants.AKA_COLOR);
        baokkremove.setForeground(MainConstants.AO_COLOR);
        baokkadd.setForeground(MainConstants.AO_COLOR);
        bakaplus1.setForeground(MainConstants.AKA_COLOR);
        bakaplus2.setForeground(MainConstants.AKA_COLOR);
        bakaminus1.setForeground(MainConstants.AKA_COLOR);
        bakaminus2.setForeground(MainConstants.AKA_COLOR);
        baoplus1.setForeground(MainConstants.AO_COLOR);
        baoplus2.setForeground(MainConstants.AO_COLOR);
        baominus1.setForeground(MainConstants.AO_COLOR);
        baominus2.setForeground(MainConstants.AO_COLOR);
        bakafalldown_remove.setForeground(MainConstants.AKA_COLOR);
        bakafalldown_add.setForeground(MainConstants.AKA_COLOR);
        baofalldown_remove.setForeground(MainConstants.AO_COLOR);
        baofalldown_add.setForeground(MainConstants.AO_COLOR);
        bakafalldown_remove1.setForeground(MainConstants.AKA_COLOR);
        bakafalldown_add1.setForeground(MainConstants.AKA_COLOR);
        baofalldown_remove1.setForeground(MainConstants.AO_COLOR);
        baofalldown_add1.setForeground(MainConstants.AO_COLOR);
        baka3secviolation_remove1.setForeground(MainConstants.AKA_COLOR);
        baka3secviolation_add1.setForeground(MainConstants.AKA_COLOR);
        bao3secviolation_remove1.setForeground(MainConstants.AO_COLOR);
        bao3secviolation_add1.setForeground(MainConstants.AO_COLOR);

        // Start and stop share one slot. Only bstart is placed here; update swaps the slot's
        // content as the clock starts and stops.
        bstart.setIcon(new ImageIcon("images/play.png"));
        bstop.setIcon(new ImageIcon("images/pause.png"));
        bstart.addActionListener(this);
        bstop.addActionListener(this);
        breset.addActionListener(this);
        breset.setBackground(Color.RED);
        benchosen.addActionListener(this);
        tensecreal.addActionListener(this);
        tensec.addActionListener(this);
        btimer.addActionListener(this);
        breset.setToolTipText(AnzeigeResource.getResourceString("general.reset2"));
        bstart.setToolTipText(AnzeigeResource.getResourceString("general.start") + "[F1]");
        bstop.setToolTipText(AnzeigeResource.getResourceString("general.stop") + "[F1]");
        benchosen.setToolTipText(AnzeigeResource.getResourceString("general.extra.time"));
        tensecreal.setToolTipText(AnzeigeResource.getResourceString("general.break"));
        tensec.setToolTipText("10 seconds");
        bundo.setToolTipText(AnzeigeResource.getResourceString("undo.button") + "[F8]");
        lminus.setHorizontalAlignment(SwingConstants.CENTER);
        // GridLayout with no arguments gives one row with one cell per added component, ten cells
        // in this panel.
        pclock = new JPanel();
        pclock.setLayout(new GridLayout());
        pclockstartstop = new JPanel();
        pclockstartstop.setLayout(new GridLayout());
        JPanel pclock3 = new JPanel();
        pclock3.setLayout(new GridLayout());
        pclockstartstop.add(bstart);
        lclockrunning.setHorizontalAlignment(SwingConstants.CENTER);
        lseconds = new ResizeLabelFont(AnzeigeResource.getResourceString("fight.time.seconds") + ":");
        tfsec.setText("" + seconds);
        tfsec.setFont(new Font("Dialog", Font.BOLD, 20));
        lseconds.setHorizontalAlignment(SwingConstants.CENTER);
        pclock.add(pclockstartstop);
        pclock.add(lclockrunning);
        pclock.add(lseconds);
        JPanel ptimeadjust = new JPanel();
        ptimeadjust.setLayout(new GridLayout(2, 1));
        // Time can be nudged only while the small display's clock is stopped. Exceptions raised on
        // the way are ignored.
        btimeadd.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (!anzeigesmall.getClock().isRunningTrue()) {
                        acontrol.notifyListeners(249, "");
                    }
                } catch (Exception e) {
                }
            }
        });

        btimeremove.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (!anzeigesmall.getClock().isRunningTrue()) {
                        acontrol.notifyListeners(250, "");
                    }
                } catch (Exception e) {
                }
            }
        });
        ptimeadjust.add(btimeadd);
        ptimeadjust.add(btimeremove);
        pclock.add(ptimeadjust);
        pclock.add(tfsec);
        pclock.add(breset);
        pclock.add(benchosen);
        pclock3.add(tensec);
        // The decision slot shows either the still icon button or the running icon button. Both
        // start disabled.
        bdecision.setIcon(new ImageIcon("images/art7.gif"));
        bdecision.setToolTipText(AnzeigeResource.getResourceString("setting.draw.decision.mode"));
        bdecision.addActionListener(this);
        bdecisionrunning.setIcon(new ImageIcon("images/ajax_loading.gif"));
        bdecisionrunning.setToolTipText(AnzeigeResource.getResourceString("setting.draw.decision.mode"));
        bdecisionrunning.addActionListener(this);
        pdecision = new JPanel();
        pdecision.setLayout(new GridLayout());
        pdecision.add(bdecision);
        pclock.add(pclock3);
        pclock.add(tensecreal);
        pclock.add(pdecision);
        panel.add(pclock);
        disableDrawDecisionButtons();
        //initScoreButtons
        if (AnzeigePropertiesHelper.getPpwakolcenabledirectpoints().equals("true")) {
            enableScoreButtons();
        } else {
            disableScoreButtons();
        }

        // All these buttons report to this frame's actionPerformed, which tells them apart by
        // event source.
        changeside.addActionListener(this);
        changesidemp.addActionListener(this);
        changesidecp.addActionListener(this);
        bakareset.addActionListener(this);
        bakaremove.addActionListener(this);
        bakaremove2.addActionListener(this);
        baoreset.addActionListener(this);
        baoremove.addActionListener(this);
        baoremove2.addActionListener(this);
        bakaippon.addActionListener(this);
        bakanihon.addActionListener(this);
        bakasanbon.addActionListener(this);
        bakafour.addActionListener(this);
        bakafive.addActionListener(this);
        baoippon.addActionListener(this);
        baonihon.addActionListener(this);
        baosanbon.addActionListener(this);
        baofour.addActionListener(this);
        baofive.addActionListener(this);
        bakaipponm.addActionListener(this);
        bakanihonm.addActionListener(this);
        bakasanbonm.addActionListener(this);
        bakafourm.addActionListener(this);
        bakafivem.addActionListener(this);
        baoipponm.addActionListener(this);
        baonihonm.addActionListener(this);
        baosanbonm.addActionListener(this);
        baofourm.addActionListener(this);
        baofivem.addActionListener(this);
        bakawarningadd.addActionListener(this);
        bakafouladd.addActionListener(this);
        bakawarningremove.addActionListener(this);
        bakafoulremove.addActionListener(this);
        baowarningadd.addActionListener(this);
        baofouladd.addActionListener(this);
        baowarningremove.addActionListener(this);
        baofoulremove.addActionListener(this);
        bakakdadd.addActionListener(this);
        bakakdremove.addActionListener(this);
        baokdadd.addActionListener(this);
        baokdremove.addActionListener(this);
        bakakkadd.addActionListener(this);
        bakakkremove.addActionListener(this);
        baokkadd.addActionListener(this);
        baokkremove.addActionListener(this);
        bakainjurytimeremove.addActionListener(this);
        bakainjurytimeadd.addActionListener(this);
        baoinjurytimeremove.addActionListener(this);
        baoinjurytimeadd.addActionListener(this);
        bstartinjurytimeaka.addActionListener(this);
        bstartinjurytimeao.addActionListener(this);
        bakaplus1.addActionListener(this);
        bakaplus2.addActionListener(this);
        bakaminus1.addActionListener(this);
        bakaminus2.addActionListener(this);
        baoplus1.addActionListener(this);
        baoplus2.addActionListener(this);
        baominus1.addActionListener(this);
        baominus2.addActionListener(this);
        bakafalldown_remove.addActionListener(this);
        bakafalldown_add.addActionListener(this);
        baofalldown_remove.addActionListener(this);
        baofalldown_add.addActionListener(this);
        bakafalldown_remove1.addActionListener(this);
        bakafalldown_add1.addActionListener(this);
        baofalldown_remove1.addActionListener(this);
        baofalldown_add1.addActionListener(this);
        baka3secviolation_remove1.addActionListener(this);
        baka3secviolation_add1.addActionListener(this);
        bao3secviolation_remove1.addActionListener(this);
        bao3secviolation_add1.addActionListener(this);
//points
        paka.setLayout(new GridLayout(2, 15));
        paka.add(bakaplus2);
        paka.add(bakaplus1);
        paka.add(bakafive);
        paka.add(bakafour);
        paka.add(bakasanbon);
        paka.add(bakanihon);
        paka.add(bakaippon);
        lpoints.setHorizontalAlignment(SwingConstants.CENTER);
        paka.add(lpoints);
        paka.add(baoippon);
        paka.add(baonihon);
        paka.add(baosanbon);
        paka.add(baofour);
        paka.add(baofive);
        paka.add(baoplus1);
        paka.add(baoplus2);
        paka.add(bakaminus2);
        paka.add(bakaminus1);
        paka.add(bakafivem);
        paka.add(bakafourm);
        paka.add(bakasanbonm);
        paka.add(bakanihonm);
        paka.add(bakaipponm);
        lpoints2.setHorizontalAlignment(SwingConstants.CENTER);
        paka.add(lpoints2);
        paka.add(baoipponm);
        paka.add(baonihonm);
        paka.add(baosanbonm);
        paka.add(baofourm);
        paka.add(baofivem);
        paka.add(baominus1);
        paka.add(baominus2);

        panel.add(paka);

        //sanctions
        pakas.setLayout(new GridLayout(1, 2, 1, 1));
        paos.setLayout(new GridLayout(1, 2, 1, 1));
        pakas2.setLayout(new GridLayout(1, 2, 1, 1));
        paos2.setLayout(new GridLayout(1, 2, 1, 1));
        addSanctionComponents(false);
        panel.add(pakas);
        panel.add(pakas2);
        panel.add(paos);
        panel.add(paos2);
        //injury time
        bstartinjurytimeaka.setIcon(new ImageIcon("images/play.png"));
        bstartinjurytimeao.setIcon(new ImageIcon("images/play.png"));
        // Medical-time row: aka remove, add, start and value, then the title, then ao value,
        // start, add and remove. Each side mirrors the other around the title.
        pinjurytime.setLayout(new GridLayout());
        pinjurytime.add(bakainjurytimeremove);
        pinjurytime.add(bakainjurytimeadd);
        pinjurytime.add(bstartinjurytimeaka);
        pinjurytime.add(lakainjurytime);
        pinjurytime.add(linjurytime);
        pinjurytime.add(laoinjurytime);
        pinjurytime.add(bstartinjurytimeao);
        pinjurytime.add(baoinjurytimeadd);
        pinjurytime.add(baoinjurytimeremove);
        panel.add(pinjurytime);
        // The starting values depend on whether medical time counts up. The two labels are filled
        // from those values right after.
        initInjuryTimeStart();
        setTextInjuryTimeAka();
        setTextInjuryTimeAo();
        //round winner
        initButtonsRw();
        // Round row: label, aka and ao round winner, tie, new round, remove last round, then the
        // round count chooser.
        pbuttonsrw.setLayout(new GridLayout());
        pbuttonsrw.add(lround);
        pbuttonsrw.add(jbrwinner1);
        pbuttonsrw.add(jbrwinner2);
        pbuttonsrw.add(jbrwinnertie);
        pbuttonsrw.add(jbrnew);
        pbuttonsrw.add(jbremove);
        pbuttonsrw.add(lnorounds);
        pbuttonsrw.add(cbnorounds);
        panel.add(pbuttonsrw);
        bresetall.addActionListener(this);
        bundo.addActionListener(this);
        JPanel presall = new JPanel();
        bresetall.setBackground(Color.RED);
        // The toggle icon shows the action that is available: expand while collapsed, contract
        // while expanded.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            expendHide.setIcon(new ImageIcon("images/application_side_expand.png"));
        } else {
            expendHide.setIcon(new ImageIcon("images/application_side_contract.png"));
        }
        expendHide.addActionListener(this);
        bsoundtest.addActionListener(this);
        bsoundtest.setIcon(new ImageIcon("images/sound.png"));
        bautoadjustgd.setIcon(new ImageIcon("images/arrow_inout.png"));
        bautoadjustgd.addActionListener(this);
        bautoadjustgd.setToolTipText(AnzeigeResource.getResourceString("general.autoadjust"));
        presall.setLayout(new GridLayout());
        presall.add(bresetall);
        presall.add(bundo);
        presall.add(bsoundtest);
        presall.add(bautoadjustgd);
        presall.add(expendHide);
        // The doctor button reuses the custom timer button. It starts a timer with the seconds in
        // the settings fields, and a bad value shows the error window.
        JButton bmedtimer = new JButton("");
        bmedtimer.setIcon(new ImageIcon("images/doctor_icon.png"));
        bmedtimer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    btimer.doClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        presall.add(bmedtimer);
        panel.add(presall);
        initButtons();
        // Only the embedded frame gets the match winner row. When there are no win types, or when
        // running standalone, the combo holds one empty entry, so index 0 always means "no win
        // type".
        if (embedded) {
            pbuttons.setLayout(new GridLayout());
            pbuttons.add(jbwinner1);
            pbuttons.add(jbwinner2);
            if (AnzeigeMaster.getInstance().hasWinTypes()) {
                getWinTypes();
                pbuttons.add(cbwintypes);
            } else {
                cbwintypes.addItem("");
            }
            panel.add(pbuttons);
        } else {
            cbwintypes.addItem("");
        }
        panel.setBorder(new TitledBorder(null, "Control Panel",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, 10)));

        //settings
        JPanel psetting1 = new JPanel();
        psetting1.setLayout(new GridLayout(3, 1));
        panelsettings.setLayout(new GridLayout(2, 1));
        psetting1.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("system.settings"),
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, 10)));
        JPanel psetting13 = new JPanel();
        psetting13.add(lresol);
        // Resolution entries are listed in mode order: entry i stands for mode i + 1, hence mode -
        // 1 here. For example, mode 3 selects the third entry.
        for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
            cresol.addItem(MainConstants.DISPLAY_LABELS[i]);
        }
        cresol.setSelectedIndex(mode - 1);
        psetting13.add(cresol);
        bresol.addActionListener(this);
        bresol.setBackground(Color.RED);
        psetting13.add(bresol);
        psetting1.add(psetting13);
        JPanel presall2 = new JPanel();
        presall2.add(new JLabel(AnzeigeResource.getResourceString("general.change") + " RED - BLUE"));
        presall2.add(changeside);
        presall2.add(changesidecp);
        presall2.add(changesidemp);
        psetting1.add(presall2);
        JPanel psetting14 = new JPanel();
        psetting14.add(new JLabel(AnzeigeResource.getResourceString("timer.seconds")));
        psetting14.add(tfsectimer);
        psetting14.add(new JLabel(AnzeigeResource.getResourceString("warn.tone")));
        psetting14.add(tfsectimerwarn);
        psetting14.add(btimer);
        psetting1.add(psetting14);
        tfsectimer.setText("120"); //default 120 seconds
        tfsectimerwarn.setText("10"); //default 10 seconds
        panelsettings.add(new JScrollPane(psetting1));
        logcomp.setBorder(new TitledBorder(null, "Logs (log/point_panel_wakolc.log)",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, 10)));
        // Besides its tab, the gamepad panel is checked when start is pressed, to warn about an
        // inactive assigned pad.
        gpp = new GamePadPanel(acontrol, mode, true);
        jTabbedPane1.addTab("SETScoring APP Device Assignment", new ImageIcon("images/phone.png"), new RefereeAppDeviceComponent());
        jTabbedPane1.addTab("GamePad Device Assignment", new ImageIcon("images/gamepad.png"), gpp);
        jTabbedPane1.addTab("Serial Controllers", new ImageIcon("images/serial.gif"), new SerialPortsPanel());
        jTabbedPane1.addTab("Logs", new ImageIcon("images/orientation_portrait.png"), logcomp);
        panelsettings.add(jTabbedPane1);

        //name properties
        JPanel psettings111 = new JPanel();
        JPanel psettings112 = new JPanel();
        psettings112.setLayout(new GridLayout(2, 1));
        psettings11.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("general.label")+" RED  - BLUE",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, 10)));
        psettings11.setLayout(new GridLayout(3, 1));
        psettings111.setLayout(new GridLayout(1, 2));
        psettings111.add(new JScrollPane(taaka));
        psettings111.add(new JScrollPane(taao));
        psettings11.add(psettings111);
        bnames.addActionListener(this);
        bnamesclear.addActionListener(this);
        // Name font size from the properties. If the stored value is not a number, free text gets
        // 50 and fixed text gets 20.
        try {
            fontsizeakt = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames());
        } catch (NumberFormatException e) {
            if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
                fontsizeakt = 50;
            } else {
                fontsizeakt = 20;
            }
        }
        // Offers 10 to 140 in steps of 2, 66 sizes in all. The first add selects 10. A saved odd
        // or out-of-range size is not in the list, so the combo stays on 10, and event 90 will
        // then use 10.
        for (int i = 10; i <= 140; i += 2) {
            fontsize.addItem(i);
        }
        fontsize.setSelectedItem(fontsizeakt);

        JPanel psettings112_2 = new JPanel();
        psettings112_2.add(new JLabel(AnzeigeResource.getResourceString("general.subject")));
        psettings112_2.add(tfcategory);
        psettings112.add(psettings112_2);

        JPanel psettings112_1 = new JPanel();
        for (int i = 0; i < MainConstants.TEXT_OPTIONS.length; i++) {
            cbtextoption.addItem(MainConstants.TEXT_OPTIONS[i]);
        }
        psettings112_1.add(cbtextoption);
        // Index 0 means free text and index 1 fixed text. The listener is attached only after the
        // initial selection, so setting the selection here does not rewrite the property.
        if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
            cbtextoption.setSelectedIndex(0);
        } else {
            cbtextoption.setSelectedIndex(1);
        }
        cbtextoption.addItemListener(this);
        psettings112_1.add(new JLabel(AnzeigeResource.getResourceString("general.fontsize") + ":"));
        psettings112_1.add(fontsize);
        psettings112_1.add(bnames);
        psettings112_1.add(bnamesclear);
        psettings112.add(psettings112_1);
        psettings11.add(psettings112);
        //select nation
        JPanel psettings11nations = new JPanel();
        // Fills the country combos and attaches their listeners before they are laid out.
        initCBNations();
        psettings11nations.setLayout(new GridLayout(3, 1));
        JPanel psettings11nations_1 = new JPanel();
        JPanel psettings11nations_2 = new JPanel();
        psettings11nations_1.add(new JLabel(AnzeigeResource.getResourceString("general.country") + " RED:"));
        psettings11nations_1.add(cbnation);
        psettings11nations.add(psettings11nations_1);
        psettings11nations_2.add(new JLabel(AnzeigeResource.getResourceString("general.country") + " BLUE:"));
        psettings11nations_2.add(cbnation2);
        psettings11nations.add(psettings11nations_2);
        psettings11nations.add(cbcountrycode);
        // The checkbox shows the saved flag. Its listener saves every change at once.
        if (AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true")) {
            cbcountrycode.setSelected(true);
        } else {
            cbcountrycode.setSelected(false);
        }
        cbcountrycode.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                if (cbcountrycode.isSelected()) {
                    AnzeigePropertiesHelper.setPpcountrycodenoflag("true");
                } else {
                    AnzeigePropertiesHelper.setPpcountrycodenoflag("false");
                }
                AnzeigePropertiesHelper.saveAnzeigeProps();
            }
        });
        psettings11.add(psettings11nations);

        // The small display paints into this opaque panel, which uses the display background
        // colour.
        panelpointview.setOpaque(true);
        panelpointview.setBackground(MainConstants.BACK_COLOR);
        panelmain.add(panel);
        scpanzeigesmall = new JScrollPane(panelpointview);
        panelmain.add(scpanzeigesmall);
        scpsettings1 = new JScrollPane(psettings11);
        // The settings panels are built in both cases but placed only when expanded. expendHide
        // adds them later if the window starts collapsed.
        if (!AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            panelmain.add(scpsettings1);
            panelmain.add(panelsettings);

        } else {
            psettings11.setVisible(false);
        }
    }

    /**
     * Creates the round buttons and the round count chooser with choices 1 to 20. Changing the
     * count saves it at once and sends 151.
     */
    private void initButtonsRw() {
        //round winner
        jbrnew = new JButton();
        jbrnew.setToolTipText(AnzeigeResource.getResourceString("general.round.new"));
        jbrnew.setIcon(new ImageIcon("images/add.png"));
        jbrwinner1 = new JButton();
        jbrwinner1.setToolTipText(AnzeigeResource.getResourceString("winner_text") + " RED");
        jbrwinner1.setIcon(new ImageIcon("images/flag_red.gif"));
        jbrwinner2 = new JButton();
        jbrwinner2.setToolTipText(AnzeigeResource.getResourceString("winner_text") + " BLUE");
        jbrwinner2.setIcon(new ImageIcon("images/flag_blue.gif"));
        jbrwinnertie = new JButton();
        jbrwinnertie.setToolTipText(AnzeigeResource.getResourceString("general.round.tie"));
        jbrwinnertie.setIcon(new ImageIcon("images/art7.gif"));
        jbremove = new JButton();
        jbremove.setToolTipText(AnzeigeResource.getResourceString("general.round.remove"));
        jbremove.setIcon(new ImageIcon("images/delete.png"));
        for (int i = 1; i <= 20; i++) {
            cbnorounds.addItem(i);
        }
        // The saved round count must parse as an integer here, and only 1 to 20 exist in the list.
        cbnorounds.setSelectedItem(new Integer(AnzeigePropertiesHelper.getPpnumberofrounds()));
        cbnorounds.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                AnzeigePropertiesHelper.setPpnumberofrounds(cbnorounds.getSelectedItem().toString());
                AnzeigePropertiesHelper.saveAnzeigeProps();
                acontrol.notifyListeners(151, "");
            }
        });
        jbrnew.addActionListener(this);
        jbrwinner1.addActionListener(this);
        jbrwinner2.addActionListener(this);
        jbrwinnertie.addActionListener(this);
        jbrwinner1.setForeground(MainConstants.AKA_COLOR);
        jbrwinner2.setForeground(MainConstants.AO_COLOR);
        jbremove.addActionListener(this);

    }

    /**
     * The winner buttons are enabled only when mitschrift and all six coordinates are set, the
     * same rule updateWriteModePosition applies. During construction mitschrift is still null, so
     * both start disabled.
     */
    private void initButtons() {
        jbwinner1 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text") + " RED");
        jbwinner2 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text") + " BLUE");
        jbwinner1.setIcon(new ImageIcon("images/flag_red.gif"));
        jbwinner2.setIcon(new ImageIcon("images/flag_blue.gif"));
        jbwinner1.addActionListener(this);
        jbwinner2.addActionListener(this);
        jbwinner1.setForeground(MainConstants.AKA_COLOR);
        jbwinner2.setForeground(MainConstants.AO_COLOR);
        if (mitschrift == null || akax == 0 || akay == 0 || aox == 0 || aoy == 0 || xrel == 0 || yrel == 0) {
            jbwinner1.setEnabled(false);
            jbwinner2.setEnabled(false);
        } else {
            jbwinner1.setEnabled(true);
            jbwinner2.setEnabled(true);
        }
    }

    /**
     * All three lists start with an empty entry, so index i > 0 in a country combo maps to
     * NATIONSKURZ[i - 1]. The helper combo gets no listener, so selecting in it never touches the
     * displays.
     */
    private void initCBNations() {
        cbnation.addItem("");
        cbnation2.addItem("");
        cbnationhelper.addItem("");
        for (int i = 0; i < MainConstants.NATIONS.length; i++) {
            cbnation.addItem(MainConstants.NATIONS[i]);
            cbnation2.addItem(MainConstants.NATIONS[i]);
            //add in the same order
            cbnationhelper.addItem(MainConstants.NATIONSKURZ[i]);
        }
        cbnation.addItemListener(this);
        cbnation2.addItemListener(this);
    }

    /**
     * Adds this frame to listener list 0 of the controller. From then on, update below receives
     * the controller's events.
     */
    @Override
    public void registerPanel() {
        acontrol.getListeners(0).add(this);
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFontsizeakt() {
        return fontsizeakt;
    }

    /**
     * Applies the size to the main display only, syncs the combo to it and saves it to the
     * properties.
     */
    public void setFontsizeakt(int fontsizeakt) {
        this.fontsizeakt = fontsizeakt;
        anzeige.setNameFontSize(fontsizeakt);
        fontsize.setSelectedItem(fontsizeakt);
        AnzeigePropertiesHelper.setFontsizenames("" + fontsizeakt);
        AnzeigePropertiesHelper.saveAnzeigeProps();
    }

    /**
     * Looks the short code up in the helper combo. It resets the helper to index 0 first, because
     * selecting an unknown code would leave the previous match in place. For example, the code at
     * NATIONSKURZ[4] sits at helper index 5, so cbnation shows NATIONS[4]. An unknown code selects
     * the empty entry, which clears aka's country text.
     */
    public void setNationAka(String natkurz) {
        cbnationhelper.setSelectedIndex(0);
        cbnationhelper.setSelectedItem(natkurz);
        if (cbnationhelper.getSelectedIndex() > 0) {
            cbnation.setSelectedIndex(cbnationhelper.getSelectedIndex());
        } else {
            cbnation.setSelectedIndex(0);
        }
    }

    /**
     * Same lookup as setNationAka, applied to the ao country combo.
     */
    public void setNationAo(String natkurz) {
        cbnationhelper.setSelectedIndex(0);
        cbnationhelper.setSelectedItem(natkurz);
        if (cbnationhelper.getSelectedIndex() > 0) {
            cbnation2.setSelectedIndex(cbnationhelper.getSelectedIndex());
        } else {
            cbnation2.setSelectedIndex(0);
        }
    }

    /**
     * Matches menu commands by their action command text and buttons by their source. The checks
     * are independent ifs, so one event can match more than one branch. Most branches only
     * translate the click into controller events, and the listeners on acontrol, this frame
     * included, do the actual work.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        String cmd = evt.getActionCommand();
        // Menu commands are matched against their localised text, so these keys must produce the
        // same strings as the menu items.
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.help.about") + " SET Point Panel Sanda")) {
            new Version();
        }
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"))) {
            anzeige.setExtendedState(JFrame.MAXIMIZED_BOTH);
        }
        // setUndecorated is allowed only while a frame is not displayable, so the frame is hidden
        // and disposed first; setVisible then makes it displayable again.
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"))) {
            anzeige.setVisible(false);
            anzeige.dispose();
            anzeige.setUndecorated(true);
            anzeige.setVisible(true);
        }
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"))) {
            anzeige.setVisible(false);
            anzeige.dispose();
            anzeige.setUndecorated(false);
            anzeige.setVisible(true);
        }
        // After a license change, clicking bnames sends the names to the displays again, replacing
        // the notice that event 127 shows, and both window titles pick up the new license.
        if (cmd.equals(AnzeigeResource.getResourceString("license.manager.title"))) {
            LicenseHelper.openWizard();
            AnzeigeMaster.getInstance().initLicenseContent();
            bnames.doClick();
            setWindowTitle();
            anzeige.setWindowTitle();
        }
        //change mode
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.blackmode"))) {
            if (OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION) {
                //restore the default sides if aka is on the right
                if (paka.getComponent(1).getForeground() == MainConstants.AO_COLOR) {
                    changesidecp.doClick();
                }
                // Saves the background, removes the current mode's entries from the controller's
                // two lists so the old frame gets no further events, then takes the new mode from
                // the resolution combo.
                AnzeigePropertiesHelper.setBackground("black");
                AnzeigePropertiesHelper.saveAnzeigeProps();
                acontrol.getAllLists().remove(Integer.valueOf(mode));
                acontrol.getAllListsImp().remove(Integer.valueOf(mode));
                mode = cresol.getSelectedIndex() + 1;
                // Both displays are rebuilt so they use the new background. The small one is
                // removed from panelpointview, recreated there, and the master is pointed at the
                // new instance.
                anzeige.setVisible(false);
                anzeige.dispose();
                anzeige = new Anzeige(acontrol, mode, "SET Point Panel Sanda - Main Panel", false);
                panelpointview.removeAll();
                anzeigesmall.setVisible(false);
                anzeigesmall.dispose();
                anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel Sanda - Control Panel", true, panelpointview);
                AnzeigeMaster.getInstance().setAnzeige(anzeigesmall);
                panelpointview.repaint();
                // A blank field keeps the previous seconds; text that is not a whole number falls
                // back to 120.
                if (!tfsec.getText().trim().equals("")) {
                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 120;
                    }
                }
                // Refills the new displays: 2 with the seconds, 90 re-applies names and font size
                // through update here, 44 resets the clock buttons and medical time here, then 41
                // follows.
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(90, "");
                acontrol.notifyListeners(44, "");
                acontrol.notifyListeners(41, "");
                //reselect the flag so that it is shown again
                int lastflagindex = cbnation.getSelectedIndex();
                // Moving the selection away and back fires itemStateChanged, which sends both
                // sides' flags again. If the next index does not exist, setSelectedIndex throws
                // and the previous index is tried instead. With a single entry nothing changes.
                try {
                    cbnation.setSelectedIndex(lastflagindex + 1);
                    cbnation.setSelectedIndex(lastflagindex);
                } catch (Exception e) {
                    try {
                        cbnation.setSelectedIndex(lastflagindex - 1);
                        cbnation.setSelectedIndex(lastflagindex);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.whitemode"))) {
            // White mode is offered only when the simple design setting is "true". The remaining
            // steps are the same as in the black mode branch.
            if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
                if (OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION) {
                    //restore the default sides if aka is on the right
                    if (paka.getComponent(1).getForeground() == MainConstants.AO_COLOR) {
                        changesidecp.doClick();
                    }
                    AnzeigePropertiesHelper.setBackground("white");
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                    acontrol.getAllLists().remove(Integer.valueOf(mode));
                    acontrol.getAllListsImp().remove(Integer.valueOf(mode));
                    mode = cresol.getSelectedIndex() + 1;
                    anzeige.setVisible(false);
                    anzeige.dispose();
                    anzeige = new Anzeige(acontrol, mode, "SET Point Panel Sanda - Main Panel", false);
                    panelpointview.removeAll();
                    anzeigesmall.setVisible(false);
                    anzeigesmall.dispose();
                    anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel Sanda - Control Panel", true, panelpointview);
                    AnzeigeMaster.getInstance().setAnzeige(anzeigesmall);
                    panelpointview.repaint();
                    if (!tfsec.getText().trim().equals("")) {
                        try {
                            seconds = Integer.parseInt(tfsec.getText().trim());
                        } catch (Exception e) {
                            seconds = 120;
                        }
                    }
                    acontrol.notifyListeners(2, "" + seconds);
                    acontrol.notifyListeners(90, "");
                    acontrol.notifyListeners(44, "");
                    acontrol.notifyListeners(41, "");
                    //reselect the flag so that it is shown again
                    int lastflagindex = cbnation.getSelectedIndex();
                    try {
                        cbnation.setSelectedIndex(lastflagindex + 1);
                        cbnation.setSelectedIndex(lastflagindex);
                    } catch (Exception e) {
                        try {
                            cbnation.setSelectedIndex(lastflagindex - 1);
                            cbnation.setSelectedIndex(lastflagindex);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }

        // A resolution change rebuilds only the main display. The small one keeps mode 0 and stays
        // in panelpointview.
        if (source.equals(bresol) && OptionWindow.optionShow(AnzeigeResource.getResourceString("resolution.change.question"), this) == JOptionPane.YES_OPTION) {
            acontrol.getAllLists().remove(Integer.valueOf(mode));
            acontrol.getAllListsImp().remove(Integer.valueOf(mode));
            mode = cresol.getSelectedIndex() + 1;
            anzeige.setVisible(false);
            anzeige.dispose();
            anzeige = new Anzeige(acontrol, mode, "SET Point Panel Sanda - Main Panel", false);
            if (!tfsec.getText().trim().equals("")) {
                try {
                    seconds = Integer.parseInt(tfsec.getText().trim());
                } catch (Exception e) {
                    seconds = 120;
                }
            }
            acontrol.notifyListeners(2, "" + seconds);
            acontrol.notifyListeners(90, "");
            acontrol.notifyListeners(44, "");
            acontrol.notifyListeners(41, "");
            //reselect the flag so that it is shown again
            int lastflagindex = cbnation.getSelectedIndex();
            try {
                cbnation.setSelectedIndex(lastflagindex + 1);
                cbnation.setSelectedIndex(lastflagindex);
            } catch (Exception e) {
                try {
                    cbnation.setSelectedIndex(lastflagindex - 1);
                    cbnation.setSelectedIndex(lastflagindex);
                } catch (Exception ex) {
                }
            }
        }
        // Set sends 90 and 91. Event 90 is handled in update here and pushes the names and font
        // size to both displays.
        if (source.equals(bnames)) {
            acontrol.notifyListeners(90, "");
            acontrol.notifyListeners(91, "");
        }
        // Clear sends 92 and 93. Event 92 empties the three text fields here.
        if (source.equals(bnamesclear)) {
            acontrol.notifyListeners(92, "");
            acontrol.notifyListeners(93, "");
        }
        // Reset all, after confirmation: 44, then 2 with the match seconds, then 41. In point mode
        // the referee points held by the master are cleared as well.
        if (source.equals(bresetall) && OptionWindow.optionShow(AnzeigeResource.getResourceString("reset.change.question"), this) == JOptionPane.YES_OPTION) {
            if (!tfsec.getText().trim().equals("")) {
                try {
                    seconds = Integer.parseInt(tfsec.getText().trim());
                } catch (Exception e) {
                    seconds = 120;
                }
            }
            acontrol.notifyListeners(44, "");
            acontrol.notifyListeners(2, "" + seconds);
            acontrol.notifyListeners(41, "");
            if (AnzeigePropertiesHelper.getPpwakolcenablepointmode().equals("true")) {
                AnzeigeMaster.getInstance().getRefereesPoints().clear();
            }
        }
        // Undo is sent as event 94 only after the operator confirms.
        if (source.equals(bundo) && OptionWindow.optionShow(AnzeigeResource.getResourceString("undo.change.question"), this) == JOptionPane.YES_OPTION) {
            acontrol.notifyListeners(94, "");
        }
        // Three side-swap targets: changeside sends 97, changesidemp sends 98 and changesidecp
        // sends 126. update here swaps this layout on 126, and on 97 only when the simple design
        // setting is not "false".
        if (source.equals(changeside)) {
            acontrol.notifyListeners(97, "");
        }
        if (source.equals(changesidemp)) {
            acontrol.notifyListeners(98, "");
        }
        if (source.equals(changesidecp)) {
            acontrol.notifyListeners(126, "");
        }
        // With gamepads enabled, if gpp reports an assigned pad that is not active, starting the
        // clock needs confirmation; otherwise start is sent at once.
        if (source.equals(bstart)) {
            if (gpp.checkStatusNotActiveAssigned() && AnzeigePropertiesHelper.getPpenablegamepad().equals("true")) {
                if (OptionWindow.optionShow(AnzeigeResource.getResourceString("gamepad.start.time.inactive.warning"), this) == JOptionPane.YES_OPTION) {
                    acontrol.notifyListeners(0, "");
                }
            } else {
                acontrol.notifyListeners(0, "");
            }
        }
        if (source.equals(bstop)) {
            acontrol.notifyListeners(1, "");
        }
        // Extra time stops the clock through its button first, so the stop path runs exactly as
        // for a click, then 111 and 112 follow.
        if (source.equals(benchosen)) {
            bstop.doClick();
            acontrol.notifyListeners(111, "");
            acontrol.notifyListeners(112, "");
        }
        // Custom timer: both fields must hold whole numbers, otherwise the error window appears; a
        // blank timer field does nothing. The clock window is centred on the main display: a
        // display at (0, 0) sized 1920 x 1080 and a 400 x 200 clock give (760, 440).
        if (source.equals(btimer)) {
            if (!tfsectimer.getText().trim().equals("")) {
                try {
                    int timerseconds = Integer.parseInt(tfsectimer.getText().trim());
                    int warnseconds = Integer.parseInt(tfsectimerwarn.getText().trim());
                    SimpleClockComponent timerclock = new SimpleClockComponent(7, acontrol, true, null);
                    timerclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - timerclock.getWidth() / 2), anzeige.getLocation().y + (anzeige.getHeight() / 2 - timerclock.getHeight() / 2));
                    timerclock.setTime(timerseconds);
                    timerclock.setWarn(warnseconds);
                    timerclock.reset();
                    new SimpleClockPanel(timerclock, null, "", null, 0);
                    Thread counterThread = new Thread(timerclock, "TimerClock");
                    counterThread.start();
                } catch (Exception e) {
                    new FehlerFenster(AnzeigeResource.getResourceString("break.custom.time.error"));
                }
            }
        }
        // The command text "274" lets other senders start the 10-second counter through this
        // listener as well.
        if (source.equals(tensecreal) || cmd.equals("274")) {
            try {
                start10sectimer();
            } catch (Exception e) {
            }
        }
        // Break clock: the seconds come from the break-time property, or 60 if it is blank or not
        // a number, and it counts on its own thread named 10SecClock.
        if (source.equals(tensec)) {
            try {
                SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol, true, null);
                tensecclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - tensecclock.getWidth() / 2), anzeige.getLocation().y + (anzeige.getHeight() / 2 - tensecclock.getHeight() / 2));
                try {
                    //break time from the properties, 60 seconds by default
                    if (!AnzeigePropertiesHelper.getPpwakobreaktime().equals("")) {
                        tensecclock.setTime(Integer.parseInt(AnzeigePropertiesHelper.getPpwakobreaktime()));
                    } else {
                        tensecclock.setTime(60);
                    }
                } catch (Exception e) {
                    tensecclock.setTime(60);
                }
                tensecclock.setWarn(10); //annoucement 10 seconds
                tensecclock.setHeader("BREAK");
                tensecclock.reset();
                new SimpleClockPanel(tensecclock, null, "", null, 0);
                Thread counterThread = new Thread(tensecclock, "10SecClock");
                counterThread.start();
            } catch (Exception e) {
            }
        }
        // Reset clock, after confirmation. The field is parsed as a decimal and truncated: "90.5"
        // saves "90.5" as match time, shows 90 and sends event 2 with "90.5". Non-numeric text
        // saves and sends 120. A blank field saves nothing and sends "0.0".
        if (source.equals(breset) && OptionWindow.optionShow(AnzeigeResource.getResourceString("clock.change.question"), this) == JOptionPane.YES_OPTION) {
            BigDecimal deci = new BigDecimal("0.0");
            if (!tfsec.getText().trim().equals("")) {
                try {
                    deci = new BigDecimal(tfsec.getText().trim());
                    seconds = deci.intValue();
                    AnzeigePropertiesHelper.setMatchtime(tfsec.getText().trim());
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                    tfsec.setText("" + seconds);
                } catch (Exception e) {
                    seconds = 120;
                    deci = new BigDecimal("" + seconds);
                    AnzeigePropertiesHelper.setMatchtime("" + deci);
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                    tfsec.setText("" + seconds);
                }
            }
            acontrol.notifyListeners(2, "" + deci);
        }
        //sanctions or special update
        if (source.equals(bakaremove)) {
            acontrol.notifyListeners(266, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaremove2)) {
            acontrol.notifyListeners(267, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakareset)) {
            acontrol.notifyListeners(5, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoremove)) {
            acontrol.notifyListeners(268, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoremove2)) {
            acontrol.notifyListeners(269, "");
            acontrol.notifyListeners(202, "");
        }
        if (source.equals(baoreset)) {
            acontrol.notifyListeners(8, "");
            acontrol.notifyListeners(41, "");
        }
        //acontrol sanctions
        if (source.equals(bakawarningadd)) {
            // The warning, foul and kd buttons send their refresh 1000 ms later through
            // notifyListenersDelay. The kk, 3-second and fall-down buttons refresh at once.
            acontrol.notifyListeners(128, "");
            acontrol.notifyListenersDelay(149, "", 1000);
        }
        if (source.equals(bakawarningremove)) {
            acontrol.notifyListeners(129, "");
            acontrol.notifyListenersDelay(149, "", 1000);
        }
        if (source.equals(baowarningadd)) {
            acontrol.notifyListeners(130, "");
            acontrol.notifyListenersDelay(149, "", 1000);
        }
        if (source.equals(baowarningremove)) {
            acontrol.notifyListeners(131, "");
            acontrol.notifyListenersDelay(149, "", 1000);
        }
        if (source.equals(bakafouladd)) {
            acontrol.notifyListeners(132, "");
            acontrol.notifyListenersDelay(144, "", 1000);
        }
        if (source.equals(bakafoulremove)) {
            acontrol.notifyListeners(133, "");
            acontrol.notifyListenersDelay(144, "", 1000);
        }
        if (source.equals(baofouladd)) {
            acontrol.notifyListeners(134, "");
            acontrol.notifyListenersDelay(144, "", 1000);
        }
        if (source.equals(baofoulremove)) {
            acontrol.notifyListeners(135, "");
            acontrol.notifyListenersDelay(144, "", 1000);
        }
        if (source.equals(bakakdadd)) {
            acontrol.notifyListeners(171, "");
            acontrol.notifyListenersDelay(201, "", 1000);
        }
        if (source.equals(bakakdremove)) {
            acontrol.notifyListeners(172, "");
            acontrol.notifyListenersDelay(201, "", 1000);
        }
        if (source.equals(baokdadd)) {
            acontrol.notifyListeners(173, "");
            acontrol.notifyListenersDelay(201, "", 1000);
        }
        if (source.equals(baokdremove)) {
            acontrol.notifyListeners(174, "");
            acontrol.notifyListenersDelay(201, "", 1000);
        }
        if (source.equals(bakakkadd)) {
            acontrol.notifyListeners(180, "");
            acontrol.notifyListeners(197, "");
        }
        if (source.equals(bakakkremove)) {
            acontrol.notifyListeners(181, "");
            acontrol.notifyListeners(197, "");
        }
        if (source.equals(baokkadd)) {
            acontrol.notifyListeners(182, "");
            acontrol.notifyListeners(197, "");
        }
        if (source.equals(baokkremove)) {
            acontrol.notifyListeners(183, "");
            acontrol.notifyListeners(197, "");
        }
        if (source.equals(baka3secviolation_add1)) {
            acontrol.notifyListeners(262, "");
            acontrol.notifyListeners(271, "");
        }
        if (source.equals(baka3secviolation_remove1)) {
            acontrol.notifyListeners(263, "");
            acontrol.notifyListeners(271, "");
        }
        if (source.equals(bao3secviolation_add1)) {
            acontrol.notifyListeners(264, "");
            acontrol.notifyListeners(271, "");
        }
        if (source.equals(bao3secviolation_remove1)) {
            acontrol.notifyListeners(265, "");
            acontrol.notifyListeners(271, "");
        }
        if (source.equals(bakafalldown_add)) {
            acontrol.notifyListeners(254, "");
            acontrol.notifyListeners(272, "");
        }
        if (source.equals(bakafalldown_remove)) {
            acontrol.notifyListeners(255, "");
            acontrol.notifyListeners(272, "");
        }
        if (source.equals(baofalldown_add)) {
            acontrol.notifyListeners(256, "");
            acontrol.notifyListeners(272, "");
        }
        if (source.equals(baofalldown_remove)) {
            acontrol.notifyListeners(257, "");
            acontrol.notifyListeners(272, "");
        }
        if (source.equals(bakafalldown_add1)) {
            acontrol.notifyListeners(258, "");
            acontrol.notifyListeners(273, "");
        }
        if (source.equals(bakafalldown_remove1)) {
            acontrol.notifyListeners(259, "");
            acontrol.notifyListeners(273, "");
        }
        if (source.equals(baofalldown_add1)) {
            acontrol.notifyListeners(260, "");
            acontrol.notifyListeners(273, "");
        }
        if (source.equals(baofalldown_remove1)) {
            acontrol.notifyListeners(261, "");
            acontrol.notifyListeners(273, "");
        }
        //points
        if (source.equals(bakaippon)) {
            // Manual judge points. Aka adds use 99, 100, 101, 241 and 245 for J1 to J5; ao adds
            // use 102, 103, 104, 242 and 246. Removals use 105 to 107, 243 and 247 for aka, and
            // 108 to 110, 244 and 248 for ao. The text travels along as a note, and 41 follows
            // each.
            acontrol.notifyListeners(99, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihon)) {
            acontrol.notifyListeners(100, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakasanbon)) {
            acontrol.notifyListeners(101, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakafour)) {
            acontrol.notifyListeners(241, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakafive)) {
            acontrol.notifyListeners(245, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoippon)) {
            acontrol.notifyListeners(102, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihon)) {
            acontrol.notifyListeners(103, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baosanbon)) {
            acontrol.notifyListeners(104, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baofour)) {
            acontrol.notifyListeners(242, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baofive)) {
            acontrol.notifyListeners(246, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaipponm)) {
            acontrol.notifyListeners(105, " remove manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihonm)) {
            acontrol.notifyListeners(106, " remove manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakasanbonm)) {
            acontrol.notifyListeners(107, " remove manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakafourm)) {
            acontrol.notifyListeners(243, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakafivem)) {
            acontrol.notifyListeners(247, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoipponm)) {
            acontrol.notifyListeners(108, " remove manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihonm)) {
            acontrol.notifyListeners(109, " remove manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baosanbonm)) {
            acontrol.notifyListeners(110, " remove manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baofourm)) {
            acontrol.notifyListeners(244, " manual point");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baofivem)) {
            acontrol.notifyListeners(248, " manual point");
            acontrol.notifyListeners(41, "");
        }
        //judges points
        if (source.equals(bakaplus1)) {
            // Adds or removes the value for every judge at once. Aka uses 157, 161 and 165, plus
            // 232 and 236 with five referees; ao uses 158, 162 and 166, plus 233 and 237. With any
            // other referee setting only the first three events are sent.
            acontrol.notifyListeners(157, "1");
            acontrol.notifyListeners(161, "1");
            acontrol.notifyListeners(165, "1");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(232, "1");
                acontrol.notifyListeners(236, "1");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaplus2)) {
            acontrol.notifyListeners(157, "2");
            acontrol.notifyListeners(161, "2");
            acontrol.notifyListeners(165, "2");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(232, "2");
                acontrol.notifyListeners(236, "2");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoplus1)) {
            acontrol.notifyListeners(158, "1");
            acontrol.notifyListeners(162, "1");
            acontrol.notifyListeners(166, "1");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(233, "1");
                acontrol.notifyListeners(237, "1");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoplus2)) {
            acontrol.notifyListeners(158, "2");
            acontrol.notifyListeners(162, "2");
            acontrol.notifyListeners(166, "2");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(233, "2");
                acontrol.notifyListeners(237, "2");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaminus1)) {
            acontrol.notifyListeners(157, "-1");
            acontrol.notifyListeners(161, "-1");
            acontrol.notifyListeners(165, "-1");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(232, "-1");
                acontrol.notifyListeners(236, "-1");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaminus2)) {
            acontrol.notifyListeners(157, "-2");
            acontrol.notifyListeners(161, "-2");
            acontrol.notifyListeners(165, "-2");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(232, "-2");
                acontrol.notifyListeners(236, "-2");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baominus1)) {
            acontrol.notifyListeners(158, "-1");
            acontrol.notifyListeners(162, "-1");
            acontrol.notifyListeners(166, "-1");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(233, "-1");
                acontrol.notifyListeners(237, "-1");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baominus2)) {
            acontrol.notifyListeners(158, "-2");
            acontrol.notifyListeners(162, "-2");
            acontrol.notifyListeners(166, "-2");
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
                acontrol.notifyListeners(233, "-2");
                acontrol.notifyListeners(237, "-2");
            }
            acontrol.notifyListeners(41, "");
        }

        // Each language entry shows the restart notice, then stores its command text as the
        // language in the master and in the saved properties. The new language applies after a
        // restart.
        if (cmd.equals("deutsch")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("deutsch");
            AnzeigePropertiesHelper.setLanguage("deutsch");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("czech")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("czech");
            AnzeigePropertiesHelper.setLanguage("czech");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("english")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("english");
            AnzeigePropertiesHelper.setLanguage("english");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("francais")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("francais");
            AnzeigePropertiesHelper.setLanguage("francais");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("turkce")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("turkce");
            AnzeigePropertiesHelper.setLanguage("turkce");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("magyar")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("magyar");
            AnzeigePropertiesHelper.setLanguage("magyar");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("italiano")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("italiano");
            AnzeigePropertiesHelper.setLanguage("italiano");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("russian")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("russian");
            AnzeigePropertiesHelper.setLanguage("russian");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("nederlandse")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("nederlandse");
            AnzeigePropertiesHelper.setLanguage("nederlandse");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u4e2d\u6587")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u4e2d\u6587");
            AnzeigePropertiesHelper.setLanguage("\u4e2d\u6587");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
            AnzeigePropertiesHelper.setLanguage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("espanol")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("espanol");
            AnzeigePropertiesHelper.setLanguage("espanol");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("dansk")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("dansk");
            AnzeigePropertiesHelper.setLanguage("dansk");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("portugu\u00eas")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("portugu\u00eas");
            AnzeigePropertiesHelper.setLanguage("portugu\u00eas");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("c\u0440\u043f\u0441\u043a\u0438")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("c\u0440\u043f\u0441\u043a\u0438");
            AnzeigePropertiesHelper.setLanguage("c\u0440\u043f\u0441\u043a\u0438");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u0641\u0627\u0631\u0633\u06cc")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u0641\u0627\u0631\u0633\u06cc");
            AnzeigePropertiesHelper.setLanguage("\u0641\u0627\u0631\u0633\u06cc");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u0639\u0631\u0628\u0649")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u0639\u0631\u0628\u0649");
            AnzeigePropertiesHelper.setLanguage("\u0639\u0631\u0628\u0649");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("rom\u00e2n\u0103")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("rom\u00e2n\u0103");
            AnzeigePropertiesHelper.setLanguage("rom\u00e2n\u0103");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        // Match winner aka. The scores are the rounds each side has won on the main display. The
        // info text reads winner/rounds/win type/, for example "1/2:1//" without a win type. It is
        // built before the combo is reset. Combo index 0 is the empty entry, hence minus one
        // before the ID lookup. A snapshot of the small display is saved under log/pp_wakolc,
        // named by match id, and 215 then carries the text.
        if (source.equals(jbwinner1) && mitschrift != null) {
            String matchinfotext = "1";
            boolean novictorybypoints = false;
            int scoreA = anzeige.getMatchroundcomp().getRoundsWonAka();
            int scoreB = anzeige.getMatchroundcomp().getRoundsWonAo();
            if (!novictorybypoints) {
                mitschrift.setPoints(akax, akay, aox, aoy, scoreA, scoreB);
                matchinfotext = matchinfotext + "/" + scoreA + ":" + scoreB;
            }
            mitschrift.setWinner(akax, akay, xrel, yrel);
            matchinfotext = matchinfotext + "/" + cbwintypes.getSelectedItem() + "/";
            if (cbwintypes.getSelectedIndex() > 0) {
                int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex() - 1);
                mitschrift.setWintype(akax, akay, aox, aoy, 0, id);
                cbwintypes.setSelectedIndex(0);
                AnzeigeMaster.getInstance().setLastwintypeselected(id);
            } else {
                AnzeigeMaster.getInstance().setLastwintypeselected(-1);
            }
            acontrol.notifyListeners(155, "");
            ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_wakolc", anzeigesmall.getMatchid() + ".jpg");
            acontrol.notifyListeners(215, matchinfotext);
        }
        // Same for ao: the text starts with 2, aox and aoy are the winner position, 1 is the side
        // passed with the win type, and 156 is sent instead of 155.
        if (source.equals(jbwinner2) && mitschrift != null) {
            String matchinfotext = "2";
            boolean novictorybypoints = false;
            int scoreA = anzeige.getMatchroundcomp().getRoundsWonAka();
            int scoreB = anzeige.getMatchroundcomp().getRoundsWonAo();
            if (!novictorybypoints) {
                mitschrift.setPoints(akax, akay, aox, aoy, scoreA, scoreB);
                matchinfotext = matchinfotext + "/" + scoreA + ":" + scoreB;
            }
            mitschrift.setWinner(aox, aoy, xrel, yrel);
            matchinfotext = matchinfotext + "/" + cbwintypes.getSelectedItem() + "/";
            if (cbwintypes.getSelectedIndex() > 0) {
                int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex() - 1);
                mitschrift.setWintype(akax, akay, aox, aoy, 1, id);
                cbwintypes.setSelectedIndex(0);
                AnzeigeMaster.getInstance().setLastwintypeselected(id);
            } else {
                AnzeigeMaster.getInstance().setLastwintypeselected(-1);
            }
            acontrol.notifyListeners(156, "");
            ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_wakolc", anzeigesmall.getMatchid() + ".jpg");
            acontrol.notifyListeners(215, matchinfotext);
        }
        //round winner buttons
        if (source.equals(jbrwinner1) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) >= anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            anzeige.getMatchroundcomp().addRound(1, anzeige.getAkaPoints(), anzeige.getAoPoints(), anzeige.getAkawarningfoulcomp().getWarningcount(), anzeige.getAkawarningfoulcomp().getFoulcount(), anzeige.getAkawarningfoulcomp().getKdcount(), anzeige.getAkawarningfoulcomp().getKdcountround(), anzeige.getAkawarningfoulcomp().getKkcount(), anzeige.getAowarningfoulcomp().getWarningcount(), anzeige.getAowarningfoulcomp().getFoulcount(), anzeige.getAowarningfoulcomp().getKdcount(), anzeige.getAowarningfoulcomp().getKdcountround(), anzeige.getAowarningfoulcomp().getKkcount(), (ArrayList) anzeige.getJudgePointsComponent().getAkapoints().clone(), (ArrayList) anzeige.getJudgePointsComponent().getAopoints().clone(), anzeige.getAkawarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAkawarningfoulcomp().getThresecondsviolationcount(), anzeige.getAkawarningfoulcomp().getFalldowncount(), anzeige.getAkawarningfoulcomp().getFalldown1count(), anzeige.getAowarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAowarningfoulcomp().getThresecondsviolationcount(), anzeige.getAowarningfoulcomp().getFalldowncount(), anzeige.getAowarningfoulcomp().getFalldown1count());
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().addRound(1, anzeige.getAkaPoints(), anzeige.getAoPoints(), anzeige.getAkawarningfoulcomp().getWarningcount(), anzeige.getAkawarningfoulcomp().getFoulcount(), anzeige.getAkawarningfoulcomp().getKdcount(), anzeige.getAkawarningfoulcomp().getKdcountround(), anzeige.getAkawarningfoulcomp().getKkcount(), anzeige.getAowarningfoulcomp().getWarningcount(), anzeige.getAowarningfoulcomp().getFoulcount(), anzeige.getAowarningfoulcomp().getKdcount(), anzeige.getAowarningfoulcomp().getKdcountround(), anzeige.getAowarningfoulcomp().getKkcount(), (ArrayList) anzeige.getJudgePointsComponent().getAkapoints().clone(), (ArrayList) anzeige.getJudgePointsComponent().getAopoints().clone(), anzeige.getAkawarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAkawarningfoulcomp().getThresecondsviolationcount(), anzeige.getAkawarningfoulcomp().getFalldowncount(), anzeige.getAkawarningfoulcomp().getFalldown1count(), anzeige.getAowarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAowarningfoulcomp().getThresecondsviolationcount(), anzeige.getAowarningfoulcomp().getFalldowncount(), anzeige.getAowarningfoulcomp().getFalldown1count());
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(147, "Round winner RED");
            AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
        }
        // Same round recording as for aka, with winner code 2 and a "Round winner BLUE" note.
        if (source.equals(jbrwinner2) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) >= anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            anzeige.getMatchroundcomp().addRound(2, anzeige.getAkaPoints(), anzeige.getAoPoints(), anzeige.getAkawarningfoulcomp().getWarningcount(), anzeige.getAkawarningfoulcomp().getFoulcount(), anzeige.getAkawarningfoulcomp().getKdcount(), anzeige.getAkawarningfoulcomp().getKdcountround(), anzeige.getAkawarningfoulcomp().getKkcount(), anzeige.getAowarningfoulcomp().getWarningcount(), anzeige.getAowarningfoulcomp().getFoulcount(), anzeige.getAowarningfoulcomp().getKdcount(), anzeige.getAowarningfoulcomp().getKdcountround(), anzeige.getAowarningfoulcomp().getKkcount(), (ArrayList) anzeige.getJudgePointsComponent().getAkapoints().clone(), (ArrayList) anzeige.getJudgePointsComponent().getAopoints().clone(), anzeige.getAkawarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAkawarningfoulcomp().getThresecondsviolationcount(), anzeige.getAkawarningfoulcomp().getFalldowncount(), anzeige.getAkawarningfoulcomp().getFalldown1count(), anzeige.getAowarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAowarningfoulcomp().getThresecondsviolationcount(), anzeige.getAowarningfoulcomp().getFalldowncount(), anzeige.getAowarningfoulcomp().getFalldown1count());
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().addRound(2, anzeige.getAkaPoints(), anzeige.getAoPoints(), anzeige.getAkawarningfoulcomp().getWarningcount(), anzeige.getAkawarningfoulcomp().getFoulcount(), anzeige.getAkawarningfoulcomp().getKdcount(), anzeige.getAkawarningfoulcomp().getKdcountround(), anzeige.getAkawarningfoulcomp().getKkcount(), anzeige.getAowarningfoulcomp().getWarningcount(), anzeige.getAowarningfoulcomp().getFoulcount(), anzeige.getAowarningfoulcomp().getKdcount(), anzeige.getAowarningfoulcomp().getKdcountround(), anzeige.getAowarningfoulcomp().getKkcount(), (ArrayList) anzeige.getJudgePointsComponent().getAkapoints().clone(), (ArrayList) anzeige.getJudgePointsComponent().getAopoints().clone(), anzeige.getAkawarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAkawarningfoulcomp().getThresecondsviolationcount(), anzeige.getAkawarningfoulcomp().getFalldowncount(), anzeige.getAkawarningfoulcomp().getFalldown1count(), anzeige.getAowarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAowarningfoulcomp().getThresecondsviolationcount(), anzeige.getAowarningfoulcomp().getFalldowncount(), anzeige.getAowarningfoulcomp().getFalldown1count());
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(147, "Round winner BLUE");
            AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
        }
        // Records a tie with winner code 0, under the same round-count guard.
        if (source.equals(jbrwinnertie) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) >= anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            anzeige.getMatchroundcomp().addRound(0, anzeige.getAkaPoints(), anzeige.getAoPoints(), anzeige.getAkawarningfoulcomp().getWarningcount(), anzeige.getAkawarningfoulcomp().getFoulcount(), anzeige.getAkawarningfoulcomp().getKdcount(), anzeige.getAkawarningfoulcomp().getKdcountround(), anzeige.getAkawarningfoulcomp().getKkcount(), anzeige.getAowarningfoulcomp().getWarningcount(), anzeige.getAowarningfoulcomp().getFoulcount(), anzeige.getAowarningfoulcomp().getKdcount(), anzeige.getAowarningfoulcomp().getKdcountround(), anzeige.getAowarningfoulcomp().getKkcount(), (ArrayList) anzeige.getJudgePointsComponent().getAkapoints().clone(), (ArrayList) anzeige.getJudgePointsComponent().getAopoints().clone(), anzeige.getAkawarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAkawarningfoulcomp().getThresecondsviolationcount(), anzeige.getAkawarningfoulcomp().getFalldowncount(), anzeige.getAkawarningfoulcomp().getFalldown1count(), anzeige.getAowarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAowarningfoulcomp().getThresecondsviolationcount(), anzeige.getAowarningfoulcomp().getFalldowncount(), anzeige.getAowarningfoulcomp().getFalldown1count());
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().addRound(0, anzeige.getAkaPoints(), anzeige.getAoPoints(), anzeige.getAkawarningfoulcomp().getWarningcount(), anzeige.getAkawarningfoulcomp().getFoulcount(), anzeige.getAkawarningfoulcomp().getKdcount(), anzeige.getAkawarningfoulcomp().getKdcountround(), anzeige.getAkawarningfoulcomp().getKkcount(), anzeige.getAowarningfoulcomp().getWarningcount(), anzeige.getAowarningfoulcomp().getFoulcount(), anzeige.getAowarningfoulcomp().getKdcount(), anzeige.getAowarningfoulcomp().getKdcountround(), anzeige.getAowarningfoulcomp().getKkcount(), (ArrayList) anzeige.getJudgePointsComponent().getAkapoints().clone(), (ArrayList) anzeige.getJudgePointsComponent().getAopoints().clone(), anzeige.getAkawarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAkawarningfoulcomp().getThresecondsviolationcount(), anzeige.getAkawarningfoulcomp().getFalldowncount(), anzeige.getAkawarningfoulcomp().getFalldown1count(), anzeige.getAowarningfoulcomp().getFicesecondspassivitycount(), anzeige.getAowarningfoulcomp().getThresecondsviolationcount(), anzeige.getAowarningfoulcomp().getFalldowncount(), anzeige.getAowarningfoulcomp().getFalldown1count());
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(147, "Add round tie");
            AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
        }
        // Removes the last round from both displays, and only once play is past the first round.
        if (source.equals(jbremove) && anzeige.getMatchroundcomp().getActualRound() > 1) {
            anzeige.getMatchroundcomp().removeLastRound();
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().removeLastRound();
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(148, "Remove last round");
        }
        // New round: 145 and 197 are sent now. The clock reset, 41, 45 and the break clock are
        // queued on the event thread, so they run after this click's handling has finished.
        if (source.equals(jbrnew) && anzeigesmall.getMatchroundcomp().getNumberOfRounds() >= anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            acontrol.notifyListeners(145, "");
            acontrol.notifyListeners(197, "");
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (!tfsec.getText().trim().equals("")) {
                        try {
                            seconds = Integer.parseInt(tfsec.getText().trim());
                        } catch (Exception e) {
                            seconds = 120;
                        }
                    }
                    acontrol.notifyListeners(2, "" + seconds);
                    acontrol.notifyListeners(41, "");
                    //apply to main panel
                    AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(45, "");
                    //start break timer
                    tensec.doClick();
                }
            });

        }
        // Collapsing keeps the control panel and small display side by side and halves the window.
        // Expanding restores the 2 x 2 grid and the height. The state is saved, so the next start
        // opens the same way.
        if (source.equals(expendHide)) {
            if (psettings11.isVisible()) {
                expendHide.setIcon(new ImageIcon("images/application_side_expand.png"));
                panelmain.removeAll();
                panelmain.setLayout(new GridLayout(1, 2));
                panelmain.add(panel);
                panelmain.add(scpanzeigesmall);
                psettings11.setVisible(false);
                hideControlPanel();
                panelmain.validate();
                AnzeigePropertiesHelper.setHideoptions("true");
                AnzeigePropertiesHelper.saveAnzeigeProps();
            } else {
                expendHide.setIcon(new ImageIcon("images/application_side_contract.png"));
                panelmain.removeAll();
                panelmain.setLayout(new GridLayout(2, 2));
                panelmain.add(panel);
                panelmain.add(scpanzeigesmall);
                panelmain.add(scpsettings1);
                panelmain.add(panelsettings);
                psettings11.setVisible(true);
                expandControlPanel();
                panelmain.validate();
                AnzeigePropertiesHelper.setHideoptions("false");
                AnzeigePropertiesHelper.saveAnzeigeProps();
            }
        }
        // The sound test only sends event 42; whichever listener plays sound handles it.
        if (source.equals(bsoundtest)) {
            acontrol.notifyListeners(42, "");
        }
        // The same auto-adjust runs from the button or from the menu entry with that text, fitting
        // the main display to the external device.
        if (source.equals(bautoadjustgd) || cmd.equals(AnzeigeResource.getResourceString("general.autoadjust"))) {
            GrafikDeviceUtils.setExternalDeviceBounds(getAnzeigeMain());
        }
        if (cmd.equals("logo")) {
            new SettingsLogo(acontrol);
        }
        // Medical time plus and minus. Removal is refused at 0, so the value never goes negative.
        // Each change updates the label and sends the new value.
        if (source.equals(bakainjurytimeadd)) {
            setAkainjurytimeact(getAkainjurytimeact() + 1);
            setTextInjuryTimeAka();
            acontrol.notifyListeners(222, "" + getAkainjurytimeact());
        }
        if (source.equals(bakainjurytimeremove) && getAkainjurytimeact() > 0) {
            setAkainjurytimeact(getAkainjurytimeact() - 1);
            setTextInjuryTimeAka();
            acontrol.notifyListeners(223, "" + getAkainjurytimeact());
        }
        if (source.equals(baoinjurytimeadd)) {
            setAoinjurytimeact(getAoinjurytimeact() + 1);
            setTextInjuryTimeAo();
            acontrol.notifyListeners(224, "" + getAoinjurytimeact());
        }
        if (source.equals(baoinjurytimeremove) && getAoinjurytimeact() > 0) {
            setAoinjurytimeact(getAoinjurytimeact() - 1);
            setTextInjuryTimeAo();
            acontrol.notifyListeners(225, "" + getAoinjurytimeact());
        }
        //start injury timer
        if (source.equals(bstartinjurytimeaka)) {
            // Counting up, the clock runs only below the default, from the current value up to it.
            // Counting down, it runs only above 0, from the current value. Either way the match
            // clock is stopped first. The aka clock sits 200 px above the centre of the main
            // display, ao's 200 px below.
            if (AnzeigePropertiesHelper.getTimeincrease().equals("true")) {
                if (getAkainjurytimeact() < MainConstants.getINJURYTIME_DEFAULT()) {
                    try {
                        acontrol.notifyListeners(1, "");
                        SimpleClockComponent injuryclock = new SimpleClockComponent(7, acontrol, true, MainConstants.AKA_COLOR, true);
                        injuryclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - injuryclock.getWidth() / 2), anzeige.getLocation().y - 200 + (anzeige.getHeight() / 2 - injuryclock.getHeight() / 2));
                        injuryclock.setSecoundsact(getAkainjurytimeact());
                        injuryclock.setSecoundstop(MainConstants.getINJURYTIME_DEFAULT());
                        injuryclock.setWarn(0);
                        injuryclock.setTimeValue();
                        injuryclock.repaintClock();
                        new SimpleClockPanel(injuryclock, this, "RED", MainConstants.AKA_COLOR, -150);
                        acontrol.notifyListeners(226, "" + getAkainjurytimeact());
                        Thread counterThread = new Thread(injuryclock, "Injury Timer");
                        counterThread.start();
                    } catch (Exception e) {
                    }
                }
            } else {
                if (getAkainjurytimeact() > 0) {
                    try {
                        acontrol.notifyListeners(1, "");
                        SimpleClockComponent injuryclock = new SimpleClockComponent(7, acontrol, true, MainConstants.AKA_COLOR);
                        injuryclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - injuryclock.getWidth() / 2), anzeige.getLocation().y - 200 + (anzeige.getHeight() / 2 - injuryclock.getHeight() / 2));
                        injuryclock.setTime(getAkainjurytimeact());
                        injuryclock.setWarn(0);
                        injuryclock.reset();
                        new SimpleClockPanel(injuryclock, this, "RED", MainConstants.AKA_COLOR, -150);
                        acontrol.notifyListeners(226, "" + getAkainjurytimeact());
                        Thread counterThread = new Thread(injuryclock, "Injury Timer");
                        counterThread.start();
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (source.equals(bstartinjurytimeao)) {
            if (AnzeigePropertiesHelper.getTimeincrease().equals("true")) {
                if (getAoinjurytimeact() < MainConstants.getINJURYTIME_DEFAULT()) {
                    try {
                        acontrol.notifyListeners(1, "");
                        SimpleClockComponent injuryclock = new SimpleClockComponent(7, acontrol, true, MainConstants.AO_COLOR, true);
                        injuryclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - injuryclock.getWidth() / 2), anzeige.getLocation().y + 200 + (anzeige.getHeight() / 2 - injuryclock.getHeight() / 2));
                        injuryclock.setSecoundsact(getAoinjurytimeact());
                        injuryclock.setSecoundstop(MainConstants.getINJURYTIME_DEFAULT());
                        injuryclock.setWarn(0);
                        injuryclock.setTimeValue();
                        injuryclock.repaintClock();
                        new SimpleClockPanel(injuryclock, this, "BLUE", MainConstants.AO_COLOR, 150);
                        acontrol.notifyListeners(227, "" + getAoinjurytimeact());
                        Thread counterThread = new Thread(injuryclock, "Injury Timer");
                        counterThread.start();
                    } catch (Exception e) {
                    }
                }
            } else {
                if (getAoinjurytimeact() > 0) {
                    try {
                        acontrol.notifyListeners(1, "");
                        SimpleClockComponent injuryclock = new SimpleClockComponent(7, acontrol, true, MainConstants.AO_COLOR);
                        injuryclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - injuryclock.getWidth() / 2), anzeige.getLocation().y + 200 + (anzeige.getHeight() / 2 - injuryclock.getHeight() / 2));
                        injuryclock.setTime(getAoinjurytimeact());
                        injuryclock.setWarn(0);
                        injuryclock.reset();
                        new SimpleClockPanel(injuryclock, this, "BLUE", MainConstants.AO_COLOR, 150);
                        acontrol.notifyListeners(227, "" + getAoinjurytimeact());
                        Thread counterThread = new Thread(injuryclock, "Injury Timer");
                        counterThread.start();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Halves the height plus HIDE_ADD_DIFF and keeps the origin, so 740 becomes 420.
     * expandControlPanel computes (420 - 50) * 2 = 740, the inverse. Both then maximise, so the
     * size applies to the restored window.
     */
    private void hideControlPanel() {
        Point locpoint = getLocation();
        setSize(getWidth(), getHeight() / 2 + HIDE_ADD_DIFF);
        setLocation(locpoint);
        setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    /**
     * Undoes hideControlPanel's height change and re-applies the look and feel to the components
     * that have just been put back.
     */
    private void expandControlPanel() {
        Point locpoint = getLocation();
        setSize(getWidth(), (getHeight() - HIDE_ADD_DIFF) * 2);
        setLocation(locpoint);
        initLookAndFeel();
        setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    /**
     * Puts the start button back in the clock slot. The space key checks this slot to decide which
     * button to click.
     */
    private void showStartClockButton() {
        pclockstartstop.removeAll();
        pclockstartstop.add(bstart);
        bstart.repaint();
        pclockstartstop.repaint();
    }

    private void showStopClockButton() {
        pclockstartstop.removeAll();
        pclockstartstop.add(bstop);
        bstop.repaint();
        pclockstartstop.repaint();
    }

    /**
     * Swaps the decision slot's content and revalidates so the new button is laid out.
     */
    private void showDecisionButton() {
        pdecision.removeAll();
        pdecision.add(bdecision);
        bdecision.repaint();
        pdecision.revalidate();
        pdecision.repaint();
    }

    private void showDecisionButtonRunning() {
        pdecision.removeAll();
        pdecision.add(bdecisionrunning);
        bdecisionrunning.repaint();
        pdecision.revalidate();
        pdecision.repaint();
    }

    /**
     * Reacts to controller events that affect this window: clock state, names, sides, sanction
     * layout and settings reloads. Independent ifs; events not listed are ignored.
     */
    @Override
    public void update(int event, String message) {
        // Clock running: the stop button is shown, settings that would disturb a running match are
        // disabled, and the running icon appears.
        if (event == 0) {
            showStopClockButton();
            breset.setEnabled(false);
            tfsec.setEnabled(false);
            bresetall.setEnabled(false);
            bresol.setEnabled(false);
            lclockrunning.setIcon(new ImageIcon("images/clock_running.gif"));
            jbrnew.setEnabled(false);
        }
        // Clock stopped: the reverse of event 0.
        if (event == 1) {
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            lclockrunning.setIcon(null);
            jbrnew.setEnabled(true);
        }
        // Time set: the start button returns and buttons are re-enabled, while the time field and
        // the running icon are left as they are.
        if (event == 2) {
            showStartClockButton();
            breset.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            jbrnew.setEnabled(true);
        }
        // Full reset: also restarts the medical time values and labels, then sends 87.
        if (event == 44) {
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            jbrnew.setEnabled(true);
            initInjuryTimeStart();
            setTextInjuryTimeAka();
            setTextInjuryTimeAo();
            acontrol.notifyListeners(87, "");
        }
        // New round: the same buttons as event 44 come back, but jbrnew keeps its state.
        if (event == 145) {
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
        }
        // Reads the font size from the combo, sets it on the main display, pushes the names to
        // both displays and saves the size.
        if (event == 90) {
            fontsizeakt = Integer.parseInt(fontsize.getSelectedItem().toString());
            anzeige.setNameFontSize(fontsizeakt);
            anzeige.setNames(taaka.getText().trim(), taao.getText().trim(), tfcategory.getText().trim());
            anzeigesmall.setNames(taaka.getText().trim(), taao.getText().trim(), tfcategory.getText().trim());
            AnzeigePropertiesHelper.setFontsizenames("" + fontsizeakt);
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        // Shows the license notice in place of both names on both displays.
        if (event == 127) {
            anzeige.setNameFontSize(fontsizeakt);
            anzeige.setNames("NO VALID LICENSE", "NO VALID LICENSE", "");
            anzeigesmall.setNames("NO VALID LICENSE", "NO VALID LICENSE", "");
        }
        if (event == 92) {
            taaka.setText("");
            taao.setText("");
            tfcategory.setText("");
        }
        //change left right
        if ((event == 97 && !AnzeigePropertiesHelper.getPpusesimpledesign().equals("false")) || event == 126) {
            // AKA_COLOR in paka slot 1 means aka is currently on the left, so this branch moves ao
            // to the left. The panels are emptied and refilled in mirrored order. pinjurytime is
            // not emptied: adding a component that is already in a container moves it to the end,
            // which reorders it.
            if (paka.getComponent(1).getForeground() == MainConstants.AKA_COLOR) {
                paka.removeAll();
                pakas.removeAll();
                paos.removeAll();
                pakas2.removeAll();
                paos2.removeAll();
                pbuttons.removeAll();
                pbuttonsrw.removeAll();
                paka.add(baoplus2);
                paka.add(baoplus1);
                paka.add(baofour);
                paka.add(baofive);
                paka.add(baofour);
                paka.add(baosanbon);
                paka.add(baonihon);
                paka.add(baoippon);
                paka.add(lpoints);
                paka.add(bakaippon);
                paka.add(bakanihon);
                paka.add(bakasanbon);
                paka.add(bakafour);
                paka.add(bakafive);
                paka.add(bakaplus1);
                paka.add(bakaplus2);
                paka.add(baominus2);
                paka.add(baominus1);
                paka.add(baofivem);
                paka.add(baofourm);
                paka.add(baosanbonm);
                paka.add(baonihonm);
                paka.add(baoipponm);
                paka.add(lpoints2);
                paka.add(bakaipponm);
                paka.add(bakanihonm);
                paka.add(bakasanbonm);
                paka.add(bakafourm);
                paka.add(bakafivem);
                paka.add(bakaminus1);
                paka.add(bakaminus2);
                //sanctions
                addSanctionComponents(true);
                pinjurytime.add(baoinjurytimeremove);
                pinjurytime.add(baoinjurytimeadd);
                pinjurytime.add(bstartinjurytimeao);
                pinjurytime.add(laoinjurytime);
                pinjurytime.add(linjurytime);
                pinjurytime.add(lakainjurytime);
                pinjurytime.add(bstartinjurytimeaka);
                pinjurytime.add(bakainjurytimeadd);
                pinjurytime.add(bakainjurytimeremove);
                //rounds
                pbuttonsrw.add(lround);
                pbuttonsrw.add(jbrwinner2);
                pbuttonsrw.add(jbrwinner1);
                pbuttonsrw.add(jbrwinnertie);
                pbuttonsrw.add(jbrnew);
                pbuttonsrw.add(jbremove);
                pbuttonsrw.add(lnorounds);
                pbuttonsrw.add(cbnorounds);
                pbuttons.add(jbwinner2);
                pbuttons.add(jbwinner1);
                pbuttons.add(cbwintypes);
                panel.revalidate();
                panel.repaint();
            } else {
                paka.removeAll();
                pakas.removeAll();
                paos.removeAll();
                pakas2.removeAll();
                paos2.removeAll();
                pbuttons.removeAll();
                pbuttonsrw.removeAll();
                paka.add(bakaplus2);
                paka.add(bakaplus1);
                paka.add(bakafive);
                paka.add(bakafour);
                paka.add(bakasanbon);
                paka.add(bakanihon);
                paka.add(bakaippon);
                paka.add(lpoints);
                paka.add(baoippon);
                paka.add(baonihon);
                paka.add(baosanbon);
                paka.add(baofour);
                paka.add(baofive);
                paka.add(baoplus1);
                paka.add(baoplus2);
                paka.add(bakaminus2);
                paka.add(bakaminus1);
                paka.add(bakafivem);
                paka.add(bakafourm);
                paka.add(bakasanbonm);
                paka.add(bakanihonm);
                paka.add(bakaipponm);
                paka.add(lpoints2);
                paka.add(baoipponm);
                paka.add(baonihonm);
                paka.add(baosanbonm);
                paka.add(baofourm);
                paka.add(baofivem);
                paka.add(baominus1);
                paka.add(baominus2);
                //sanctions
                addSanctionComponents(false);
                pinjurytime.add(bakainjurytimeremove);
                pinjurytime.add(bakainjurytimeadd);
                pinjurytime.add(bstartinjurytimeaka);
                pinjurytime.add(lakainjurytime);
                pinjurytime.add(linjurytime);
                pinjurytime.add(laoinjurytime);
                pinjurytime.add(bstartinjurytimeao);
                pinjurytime.add(baoinjurytimeadd);
                pinjurytime.add(baoinjurytimeremove);
                pbuttonsrw.add(lround);
                pbuttonsrw.add(jbrwinner1);
                pbuttonsrw.add(jbrwinner2);
                pbuttonsrw.add(jbrwinnertie);
                pbuttonsrw.add(jbrnew);
                pbuttonsrw.add(jbremove);
                pbuttonsrw.add(lnorounds);
                pbuttonsrw.add(cbnorounds);
                pbuttons.add(jbwinner1);
                pbuttons.add(jbwinner2);
                pbuttons.add(cbwintypes);
                panel.revalidate();
                panel.repaint();
            }
            // Sets the flags again on any side whose main display label lost its icon during the
            // swap.
            updateSelectedCountries();
        }
        // Event 43 stops the clock through the button, so the normal stop path runs.
        if (event == 43) {
            bstop.doClick();
        }
        // Rebuilds the four sanction strips, keeping the side that paka slot 1 currently shows.
        if (event == 179) {
            pakas.removeAll();
            paos.removeAll();
            pakas2.removeAll();
            paos2.removeAll();
            if (paka.getComponent(1).getForeground() == MainConstants.AKA_COLOR) {
                addSanctionComponents(false);
            } else {
                addSanctionComponents(true);
            }
            panel.revalidate();
            panel.repaint();
        }
        // Reads the direct-points setting again and enables or disables the 28 point buttons.
        if (event == 213) {
            if (AnzeigePropertiesHelper.getPpwakolcenabledirectpoints().equals("true")) {
                enableScoreButtons();
            } else {
                disableScoreButtons();
            }
        }
        // An automatic decision request is ignored while decision mode is already on.
        if (event == 228 && !AnzeigeMaster.getInstance().isDecisionmode()) {
            try {
                bdecision.doClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reloads the referee count and shows or hides the J4 and J5 buttons to match.
        if (event == 240) {
            setNumberOfLabels();
        }
    }

    /**
     * The text option saves the fixed-text flag. Any other source is a country combo. Both sides
     * are recomputed from both combos, so a change on one side also refreshes the other, and the
     * deselect and select events of one change do the same work twice. Index 0 clears that side's
     * text instead of setting a flag.
     */
    @Override
    public void itemStateChanged(ItemEvent evt) {
        Object source = evt.getSource();
        if (source.equals(cbtextoption)) {
            if (cbtextoption.getSelectedIndex() == 0) {
                AnzeigePropertiesHelper.setPpfixedtext("false");
            } else {
                AnzeigePropertiesHelper.setPpfixedtext("true");
            }
            AnzeigePropertiesHelper.saveAnzeigeProps();
        } else {
            if (cbnation.getSelectedIndex() > 0) {
                anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
                anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
            } else {
                anzeige.setAkaText("");
                anzeigesmall.setAkaText("");
            }
            if (cbnation2.getSelectedIndex() > 0) {
                anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
                anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
            } else {
                anzeige.setAoText("");
                anzeigesmall.setAoText("");
            }
        }
    }

    /**
     * Sets the flag again, on both displays, only for a side that has a country chosen and whose
     * label on the main display has no icon.
     */
    public void updateSelectedCountries() {
        if (cbnation.getSelectedIndex() > 0 && anzeige.getAka().getIcon() == null) {
            anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
            anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
        }
        if (cbnation2.getSelectedIndex() > 0 && anzeige.getAo().getIcon() == null) {
            anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
            anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
        }
    }

    /**
     * Stores the record and coordinates used by the winner buttons and enables the buttons only
     * when all of them are set.
     */
    public void updateWriteModePosition(IDrawRecord mitschrift, int akax, int akay, int aox, int aoy, int xrel, int yrel) {
        this.mitschrift = mitschrift;
        this.akax = akax;
        this.akay = akay;
        this.aox = aox;
        this.aoy = aoy;
        this.xrel = xrel;
        this.yrel = yrel;
        if (mitschrift == null || akax == 0 || akay == 0 || aox == 0 || aoy == 0 || xrel == 0 || yrel == 0) {
            jbwinner1.setEnabled(false);
            jbwinner2.setEnabled(false);
        } else {
            jbwinner1.setEnabled(true);
            jbwinner2.setEnabled(true);
        }
    }

    /**
     * Standalone start. The master is created non-embedded before the frame, because the frame's
     * constructor uses the singleton. The update check then runs on its own thread, and the
     * license screen opens last.
     */
    public static void main(String[] args) {
        new AnzeigeMaster(false);
        new AnzeigeControlPanel(false, -1);
        System.out.println("Check for SOFTWARE updates...");
        Thread versioncheckthread = new Thread(new VersionCheckerTask());
        versioncheckthread.start();
        new SETLicenseInformationScreen(null);
    }

    /**
     * Saves the match time, then shows the value as read back from the properties.
     */
    public void setMatchtime(String matchtime) {
        AnzeigePropertiesHelper.setMatchtime(matchtime);
        AnzeigePropertiesHelper.saveAnzeigeProps();
        tfsec.setText(AnzeigePropertiesHelper.getMatchtime());

    }

    /**
     * Saves first. If the value is not a whole number, the combo keeps its selection while the
     * saved value stays as given.
     */
    public void setRounds(String rounds) {
        try {
            AnzeigePropertiesHelper.setPpnumberofrounds(rounds);
            AnzeigePropertiesHelper.saveAnzeigeProps();
            cbnorounds.setSelectedItem(Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()));
        } catch (NumberFormatException e) {
        }
    }

    /**
     * True when paka slot 1 is not in AKA_COLOR, which is the case after a side swap.
     */
    public boolean isAkaRightSide() {
        if (paka.getComponent(1).getForeground() == MainConstants.AKA_COLOR) {
            return false;
        }
        return true;
    }

    public void disableWinnerButtons() {
        jbwinner1.setEnabled(false);
        jbwinner2.setEnabled(false);
    }

    /**
     * Fills four 2 x 5 grids with one sanction per row: aka remove, aka add, label, ao add, ao
     * remove, mirrored when aka is on the right. pakas holds FALL-OFF and FALL-DOWN, pakas2
     * FALL-DOWN 1st and WARNING, paos ADMONITION and FORCIBLY COUNTING, paos2 passivity and
     * 3-second violation. Callers empty the panels first.
     */
    private void addSanctionComponents(boolean akaonright) {
        pakas.setLayout(new GridLayout(2, 5, 1, 1));
        paos.setLayout(new GridLayout(2, 5, 1, 1));
        pakas2.setLayout(new GridLayout(2, 5, 1, 1));
        paos2.setLayout(new GridLayout(2, 5, 1, 1));
        if (!akaonright) {
            pakas.add(bakawarningremove);
            pakas.add(bakawarningadd);
            pakas.add(lwarnings);
            pakas.add(baowarningadd);
            pakas.add(baowarningremove);
            pakas.add(bakafalldown_remove);
            pakas.add(bakafalldown_add);
            pakas.add(lfalldown);
            pakas.add(baofalldown_add);
            pakas.add(baofalldown_remove);

            pakas2.add(bakafalldown_remove1);
            pakas2.add(bakafalldown_add1);
            pakas2.add(lfalldown1);
            pakas2.add(baofalldown_add1);
            pakas2.add(baofalldown_remove1);

            pakas2.add(bakafoulremove);
            pakas2.add(bakafouladd);
            pakas2.add(lfouls);
            pakas2.add(baofouladd);
            pakas2.add(baofoulremove);

            paos.add(bakakkremove);
            paos.add(bakakkadd);
            paos.add(lkk);
            paos.add(baokkadd);
            paos.add(baokkremove);
            paos.add(bakakdremove);
            paos.add(bakakdadd);
            paos.add(lkd);
            paos.add(baokdadd);
            paos.add(baokdremove);
            paos2.add(bakaremove2);
            paos2.add(bakaremove);
            paos2.add(lminus);
            paos2.add(baoremove);
            paos2.add(baoremove2);
            //3s
            paos2.add(baka3secviolation_remove1);
            paos2.add(baka3secviolation_add1);
            paos2.add(l3secviolation);
            paos2.add(bao3secviolation_add1);
            paos2.add(bao3secviolation_remove1);

        } else {
            pakas.add(baowarningremove);
            pakas.add(baowarningadd);
            pakas.add(lwarnings);
            pakas.add(bakawarningadd);
            pakas.add(bakawarningremove);
            pakas.add(baofalldown_remove);
            pakas.add(baofalldown_add);
            pakas.add(lfalldown);
            pakas.add(bakafalldown_add);
            pakas.add(bakafalldown_remove);

            pakas2.add(baofalldown_remove1);
            pakas2.add(baofalldown_add1);
            pakas2.add(lfalldown1);
            pakas2.add(bakafalldown_add1);
            pakas2.add(bakafalldown_remove1);

            pakas2.add(baofoulremove);
            pakas2.add(baofouladd);
            pakas2.add(lfouls);
            pakas2.add(bakafouladd);
            pakas2.add(bakafoulremove);

            paos.add(baokkremove);
            paos.add(baokkadd);
            paos.add(lkk);
            paos.add(bakakkadd);
            paos.add(bakakkremove);
            paos.add(baokdremove);
            paos.add(baokdadd);
            paos.add(lkd);
            paos.add(bakakdadd);
            paos.add(bakakdremove);
            paos2.add(baoremove2);
            paos2.add(baoremove);
            paos2.add(lminus);
            paos2.add(bakaremove);
            paos2.add(bakaremove2);
            //3s
            paos2.add(bao3secviolation_remove1);
            paos2.add(bao3secviolation_add1);
            paos2.add(l3secviolation);
            paos2.add(baka3secviolation_add1);
            paos2.add(baka3secviolation_remove1);
        }
    }

    /**
     * Enables all 28 point buttons: the 20 judge buttons and the eight +1, +2, -1 and -2 buttons.
     */
    private void enableScoreButtons() {
        bakaippon.setEnabled(true);
        bakanihon.setEnabled(true);
        bakasanbon.setEnabled(true);
        bakafour.setEnabled(true);
        bakafive.setEnabled(true);
        baoippon.setEnabled(true);
        baonihon.setEnabled(true);
        baosanbon.setEnabled(true);
        baofour.setEnabled(true);
        baofive.setEnabled(true);
        bakaipponm.setEnabled(true);
        bakanihonm.setEnabled(true);
        bakasanbonm.setEnabled(true);
        bakafourm.setEnabled(true);
        bakafivem.setEnabled(true);
        baoipponm.setEnabled(true);
        baonihonm.setEnabled(true);
        baosanbonm.setEnabled(true);
        baofourm.setEnabled(true);
        baofivem.setEnabled(true);
        bakaplus1.setEnabled(true);
        bakaplus2.setEnabled(true);
        baoplus1.setEnabled(true);
        baoplus2.setEnabled(true);
        bakaminus1.setEnabled(true);
        bakaminus2.setEnabled(true);
        baominus1.setEnabled(true);
        baominus2.setEnabled(true);
    }

    /**
     * Disables the same 28 buttons that enableScoreButtons enables.
     */
    private void disableScoreButtons() {
        bakaippon.setEnabled(false);
        bakanihon.setEnabled(false);
        bakasanbon.setEnabled(false);
        bakafour.setEnabled(false);
        bakafive.setEnabled(false);
        baoippon.setEnabled(false);
        baonihon.setEnabled(false);
        baosanbon.setEnabled(false);
        baofour.setEnabled(false);
        baofive.setEnabled(false);
        bakaipponm.setEnabled(false);
        bakanihonm.setEnabled(false);
        bakasanbonm.setEnabled(false);
        bakafourm.setEnabled(false);
        bakafivem.setEnabled(false);
        baoipponm.setEnabled(false);
        baonihonm.setEnabled(false);
        baosanbonm.setEnabled(false);
        baofourm.setEnabled(false);
        baofivem.setEnabled(false);
        bakaplus1.setEnabled(false);
        bakaplus2.setEnabled(false);
        baoplus1.setEnabled(false);
        baoplus2.setEnabled(false);
        bakaminus1.setEnabled(false);
        bakaminus2.setEnabled(false);
        baominus1.setEnabled(false);
        baominus2.setEnabled(false);
    }

    /**
     * Enables both decision buttons, whichever of the two is currently shown in the slot.
     */
    private void enableDrawDecisonButtons() {
        bdecision.setEnabled(true);
        bdecisionrunning.setEnabled(true);
    }

    private void disableDrawDecisionButtons() {
        bdecision.setEnabled(false);
        bdecisionrunning.setEnabled(false);
    }

    /**
     * Adds the empty entry first, then each win type name in the key order of the master's map.
     * The winner buttons look up the ID with the combo index minus one.
     */
    private void getWinTypes() {
        Iterator<Integer> it = AnzeigeMaster.getInstance().getWintypes().keySet().iterator();
        cbwintypes.addItem("");
        while (it.hasNext()) {
            int key = it.next();
            cbwintypes.addItem(AnzeigeMaster.getInstance().getWintypes().get(key));
        }
    }

    public int getAkainjurytimeact() {
        return akainjurytimeact;
    }

    public void setAkainjurytimeact(int akainjurytimeact) {
        this.akainjurytimeact = akainjurytimeact;
    }

    public int getAoinjurytimeact() {
        return aoinjurytimeact;
    }

    public void setAoinjurytimeact(int aoinjurytimeact) {
        this.aoinjurytimeact = aoinjurytimeact;
    }

    public void setTextInjuryTimeAka() {
        lakainjurytime.setText("" + getAkainjurytimeact());
    }

    public void setTextInjuryTimeAo() {
        laoinjurytime.setText("" + getAoinjurytimeact());
    }

    /**
     * Counting up starts both sides at 0; counting down starts both at the default.
     */
    private void initInjuryTimeStart() {
        if (AnzeigePropertiesHelper.getTimeincrease().equals("true")) {
            akainjurytimeact = 0;
            aoinjurytimeact = 0;
        } else {
            akainjurytimeact = MainConstants.getINJURYTIME_DEFAULT();
            aoinjurytimeact = MainConstants.getINJURYTIME_DEFAULT();
        }
    }

    /**
     * Referee count from the properties. "3" hides the J4 and J5 buttons on both sides and in both
     * directions; any other value shows all five. Both cases enable the eight +1, +2, -1 and -2
     * buttons.
     */
    private void setNumberOfLabels() {
        //check if 3 judges are enabled
        int refereesnumber = 5;
        try {
            if (AnzeigePropertiesHelper.getPpitfreferees().equals("3")) {
                refereesnumber = 3;
            }
        } catch (NumberFormatException e) {
        }

        if (refereesnumber == 5) {
            bakaippon.setVisible(true);
            bakanihon.setVisible(true);
            bakasanbon.setVisible(true);
            bakafour.setVisible(true);
            bakafive.setVisible(true);
            baoippon.setVisible(true);
            baonihon.setVisible(true);
            baosanbon.setVisible(true);
            baofour.setVisible(true);
            baofive.setVisible(true);
            bakaipponm.setVisible(true);
            bakanihonm.setVisible(true);
            bakasanbonm.setVisible(true);
            bakafourm.setVisible(true);
            bakafivem.setVisible(true);
            baoipponm.setVisible(true);
            baonihonm.setVisible(true);
            baosanbonm.setVisible(true);
            baofourm.setVisible(true);
            baofivem.setVisible(true);
            bakaplus1.setEnabled(true);
            bakaplus2.setEnabled(true);
            baoplus1.setEnabled(true);
            baoplus2.setEnabled(true);
            bakaminus1.setEnabled(true);
            bakaminus2.setEnabled(true);
            baominus1.setEnabled(true);
            baominus2.setEnabled(true);

        }
        if (refereesnumber == 3) {
            bakaippon.setVisible(true);
            bakanihon.setVisible(true);
            bakasanbon.setVisible(true);
            bakafour.setVisible(false);
            bakafive.setVisible(false);
            baoippon.setVisible(true);
            baonihon.setVisible(true);
            baosanbon.setVisible(true);
            baofour.setVisible(false);
            baofive.setVisible(false);
            bakaipponm.setVisible(true);
            bakanihonm.setVisible(true);
            bakasanbonm.setVisible(true);
            bakafourm.setVisible(false);
            bakafivem.setVisible(false);
            baoipponm.setVisible(true);
            baonihonm.setVisible(true);
            baosanbonm.setVisible(true);
            baofourm.setVisible(false);
            baofivem.setVisible(false);
            bakaplus1.setEnabled(true);
            bakaplus2.setEnabled(true);
            baoplus1.setEnabled(true);
            baoplus2.setEnabled(true);
            bakaminus1.setEnabled(true);
            bakaminus2.setEnabled(true);
            baominus1.setEnabled(true);
            baominus2.setEnabled(true);

        }
    }

    public MainMenuAnzeige getMainmenu() {
        return mainmenu;
    }

    /**
     * Synchronized and guarded, so only one counter window runs at a time. It counts up from 0 to
     * 10 with its warning at 10, on its own thread. Exceptions are dropped.
     */
    public synchronized void start10sectimer() {
        try {
            if (clock10sec != null && clock10sec.isRunning()) {
                return;
            }
            SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol, true, Color.RED);
            tensecclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - tensecclock.getWidth() / 2), anzeige.getLocation().y + (anzeige.getHeight() / 2 - tensecclock.getHeight() / 2));
            tensecclock.setTime(0);
            tensecclock.setSecoundstop(10);
            tensecclock.setWarn(10);
            tensecclock.setIncreasing(true);
            tensecclock.reset();
            tensecclock.setHeader("10 SEC. COUNTER");
            clock10sec = new SimpleClockPanel(tensecclock, null, "", null, 0);
            Thread counterThread = new Thread(tensecclock, "10SecClock");
            counterThread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Stops, closes and disposes the most recent counter window if one was ever created. The field
     * keeps the reference afterwards.
     */
    public synchronized void stop10sectimer() {
        try {
            if (clock10sec != null) {
                clock10sec.stopClock();
                clock10sec.closeClock();
                clock10sec.dispose();
            }
        } catch (Exception e) {
        }
    }

    public SimpleClockPanel getClock10sec() {
        return clock10sec;
    }

}
