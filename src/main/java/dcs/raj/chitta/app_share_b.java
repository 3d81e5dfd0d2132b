/*
 * Holds an app's display name, icon and package name for app_share_adap.
 */
package dcs.raj.chitta;

import android.graphics.drawable.Drawable;

public class app_share_b {
	String appname;
	Drawable icons;
	String pname;
	public Drawable getIcons() {
		return icons;
	}

	public void setIcons(Drawable drawable) {
		this.icons = drawable;
	}

	public app_share_b(String appname, Drawable icon, String pname) {
	this.appname = appname;
		this.pname=pname;
		this.icons = icon;
	}

	/**
	 * The argument is ignored; the stored package name is returned for any value, as getAppname
	 * does for the name.
	 */
	public String getPname(int n) {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getAppname(int n) {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	@Override
	public String toString() {
		return "app_share_b{" +
				"icons='" + icons + '\'' +
				", appname='" + appname + '\'' +
				'}';
	}
}
