/*
 * An immutable grid entry that pairs an icon drawable id with a label, which AppsAdapter both
 * shows and switches on to choose the tap action.
 */
package com.jk51.clouddoc.chat.bean;

/**
 * 功能列表对象
 */
public class AppItem {
	/** 功能图标 */
	private int iconRes;
	/** 功能名称 */
	private String name;

	public AppItem(int iconRes, String name) {
		this.iconRes = iconRes;
		this.name = name;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getName() {
		return name;
	}
}
