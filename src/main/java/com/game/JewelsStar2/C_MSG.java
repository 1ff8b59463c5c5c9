/*
 * Plain record for one queued message: a kind code, x and y, and optionally a time and two extra
 * integers.
 */
package com.game.JewelsStar2;

public class C_MSG {
	
	private int kind=0;
	private int x=0;
	private int y=0;
	private long time=0;
	private int extra=0,extra2=0;
	
	public int getKind() {
		return kind;
	}
	
	/**
	 * Sets only kind, x and y; time and the extras keep their earlier values, which are zero on a
	 * new object.
	 */
	public void set(int k,int s,int n){
		kind=k;
		x=s;
		y=n;
	}

	public void set(int k, int s, int n, int m, int p, int q) {
		kind=k;
		x=s;
		y=n;
		time=m;
		extra=p;
		extra2 = q;
	}
	
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public long getTime() {
		return time;
	}
	
	public int getExtra() {
		return extra;
	}
	
	public int getExtra2() {
		return extra2;
	}
}
