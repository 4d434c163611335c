/*
 * Gson fills these fields by name from a body-diagram asset JSON: a part name and four corner
 * coordinates in bitmap pixels. SymptomsGuideView turns them into a left-top, left-bottom,
 * right-bottom, right-top polygon.
 */
package com.jk51.clouddoc.ui.view;

public class SympotomsGuideRawPoint {
	/**
	 * This empty default remains when the JSON omits the name.
	 */
	String whatpart="";
	int lbx;
	int lby;
	int rbx;
	int rby;
	int rtx;
	int rty;
	int ltx;
	int lty;
	public int getLbx() {
		return lbx;
	}
	public int getLby() {
		return lby;
	}
	public int getLtx() {
		return ltx;
	}
	public int getLty() {
		return lty;
	}
	public int getRbx() {
		return rbx;
	}
	public int getRby() {
		return rby;
	}
	public int getRtx() {
		return rtx;
	}
	public int getRty() {
		return rty;
	}
	public String getWhatpart() {
		return whatpart;
	}
	public void setLbx(int lbx) {
		this.lbx = lbx;
	}
	public void setLby(int lby) {
		this.lby = lby;
	}
	public void setLtx(int ltx) {
		this.ltx = ltx;
	}
	public void setLty(int lty) {
		this.lty = lty;
	}
	public void setRbx(int rbx) {
		this.rbx = rbx;
	}
	public void setRby(int rby) {
		this.rby = rby;
	}
	public void setRtx(int rtx) {
		this.rtx = rtx;
	}
	public void setRty(int rty) {
		this.rty = rty;
	}
	public void setWhatpart(String whatpart) {
		this.whatpart = whatpart;
	}


}
