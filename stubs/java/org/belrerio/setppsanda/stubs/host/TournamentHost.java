package org.belrerio.setppsanda.stubs.host;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.TreeMap;

import org.belrerio.setppsanda.anzeige.AnzeigeControlPanel;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.interfaces.IDrawRecord;

/**
 * Stand-in for the tournament program that embeds the control panel (a host this project does not hold); it does the
 * host's part and no more. It starts AnzeigeMaster with its own settings (props/set.properties of the working
 * directory), no Jetty of its own (null: AnzeigeMaster starts one on the port given) and no licence (null: in this mode
 * the names turn to "NO VALID LICENSE" within a minute), gives its win types, opens the embedded control panel and
 * hands over one match with its draw record: this class, which prints every call that the panel's winner buttons and
 * its closing make. The numbers handed to updateWriteModePosition are the match's places in the host's draw sheet
 * (red, blue, winner's place); the panel hands them back in its calls.
 * Start in a folder holding props/ and log/ (see README): ... org.belrerio.setppsanda.stubs.host.TournamentHost
 */
public class TournamentHost implements IDrawRecord {

	private String winner = "none";

	public static void main(String[] args) throws IOException {
		start();
	}

	public static AnzeigeControlPanel start() throws IOException {
		Properties props = new Properties();
		try (FileInputStream fis = new FileInputStream("props/set.properties")) {
			props.load(fis);
		}
		new AnzeigeMaster(props, null, 8080, null);
		TreeMap<Integer, String> wintypes = new TreeMap<>();
		wintypes.put(1, "Points");
		wintypes.put(2, "Knockout");
		wintypes.put(3, "Disqualification");
		AnzeigeMaster.getInstance().setWintypes(wintypes);
		AnzeigeControlPanel cp = new AnzeigeControlPanel(true, -1);
		cp.setNames("Li Wei", "Jonas Berg", "Men -70 kg");
		cp.setNationAka("CHN");
		cp.setNationAo("GER");
		cp.setMatchInformation(7, 12, "M0042");
		cp.setMatchtime("120");
		cp.setRounds("3");
		cp.updateWriteModePosition(new TournamentHost(), 1, 3, 1, 4, 2, 2);
		return cp;
	}

	@Override
	public void setWinner(int winnerx, int winnery, int xrel, int yrel) {
		winner = winnerx + "," + winnery;
		System.out.println("IDrawRecord.setWinner " + winnerx + " " + winnery + " " + xrel + " " + yrel);
	}

	@Override
	public void setPoints(int akax, int akay, int aox, int aoy, int scoreaka, int scoreao) {
		System.out.println("IDrawRecord.setPoints " + akax + " " + akay + " " + aox + " " + aoy + " " + scoreaka + " " + scoreao);
	}

	@Override
	public void setWintype(int akax, int akay, int aox, int aoy, int winnerside, int wintypeid) {
		System.out.println("IDrawRecord.setWintype " + akax + " " + akay + " " + aox + " " + aoy + " " + winnerside + " " + wintypeid);
	}

	@Override
	public void checkCloseOnWinner() {
		System.out.println("IDrawRecord.checkCloseOnWinner winner " + winner);
	}
}
