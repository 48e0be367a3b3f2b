/*
 * Receives the winner, both sides' points and the win type, each with x/y values, plus a check for
 * closing on a winner.
 */
package org.belrerio.setppsanda.anzeige.interfaces;

public interface IDrawRecord {

	public void setWinner(int winnerx, int winnery, int xrel, int yrel);

	public void setPoints(int akax, int akay, int aox, int aoy, int scoreaka, int scoreao);

	public void setWintype(int akax, int akay, int aox, int aoy,
			int winnerside, int wintypeid);
	
	public void checkCloseOnWinner();
}
