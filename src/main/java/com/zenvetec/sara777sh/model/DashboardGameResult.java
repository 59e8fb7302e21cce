package com.zenvetec.sara777sh.model;

/**
 * One result-chart row: its date, the three-digit values on each side and the pair between them.
 * The field names are the JSON names.
 */
public class DashboardGameResult {

    private String date;
    private String one;
    private String two;
    private String three;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
