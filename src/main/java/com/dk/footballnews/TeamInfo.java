/*
 * Groups five URL strings for one team; the constructor stores them in argument order, and classes
 * in the package read the fields directly.
 */
package com.dk.footballnews;

class TeamInfo
{
	String homeUrl;
	String scheduleUrl;
	String injuriesUrl;
	String statsUrl;
	String transactionUrl;
	
	public TeamInfo(String mHomeUrl, String mScheduleUrl, String mInjuriesUrl, String mStatsUrl, String mTransactionUrl)
	{
		homeUrl = mHomeUrl;
		scheduleUrl = mScheduleUrl;
		injuriesUrl = mInjuriesUrl;
		statsUrl = mStatsUrl;
		transactionUrl = mTransactionUrl;
		
	}


}
