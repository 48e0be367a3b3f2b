package org.belrerio.setppsanda.anzeige.interfaces;

public interface IDrawRecord {

	public void setWinner(int red, int blue, int whitetime, int bluetime);

	public void setPoints(int rs, int rv, int rk, int bs, int bv, int bk);

	public void setWintype(int roundrule, int scoringrule, int pointrule,
			int ipponrule, int hanterule, int forceclose);
	
	public void checkCloseOnWinner();
}
