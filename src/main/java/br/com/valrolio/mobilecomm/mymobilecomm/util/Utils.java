package br.com.valrolio.mobilecomm.mymobilecomm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utils {

    // Adds days to a "yyyy-MM-ddTHH:mm:ss" date and gives it back in the same form
    public static String addDayToDate(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            // parse reads only a leading match, so a trailing ".000Z" is accepted but dropped from
            // the result. Text that cannot be parsed is returned unchanged.
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return sdf.format(calendar.getTime());
    }
}
