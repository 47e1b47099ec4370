/*
 * Carries update-check data as five Strings with getters and setters; no parsing or version
 * comparison happens here.
 */
package com.ralnodor.driver.datasource.bean;

public class VersionInfo
{
	/**
	 * is_force and update_content start as empty strings, so a new object returns "" instead of
	 * null from their getters, while the other three start null; is_force is text, so callers must
	 * test it as a String.
	 */
	private String	is_force		= "";
	private String	update_content	= "";
	private String	android_version_name;
	private String	android_version;
	private String	oss_url;

	public String getIs_force()
	{
		return is_force;
	}

	public void setIs_force(String is_force)
	{
		this.is_force = is_force;
	}

	public String getUpdate_content()
	{
		return update_content;
	}

	public void setUpdate_content(String update_content)
	{
		this.update_content = update_content;
	}

	public String getAndroid_version_name()
	{
		return android_version_name;
	}

	public void setAndroid_version_name(String android_version_name)
	{
		this.android_version_name = android_version_name;
	}

	public String getAndroid_version()
	{
		return android_version;
	}

	public void setAndroid_version(String android_version)
	{
		this.android_version = android_version;
	}

	public String getOss_url()
	{
		return oss_url;
	}

	public void setOss_url(String oss_url)
	{
		this.oss_url = oss_url;
	}

}
