/*
 * Holds a date and a time as int triples; both parts are created with the holder.
 */
package com.syvovio.tvos.model.dtv;

public class DTVDTTime {
	public DTVDate mstruDate = new DTVDate();
	public DTVTime mstruTime = new DTVTime();

	public static class DTVDate {
		public int miYear;
		public int miMonth;
		public int miDay;
	}

	public static class DTVTime {
		public int miHour;
		public int miMinute;
		public int miSecond;
	}
}
