/*
 * One page of side-effect reports: it extends PageDTO with the page's records, each carrying an
 * id, a title and a day as strings.
 */
package com.beldavio.life.entity.response;

import com.beldavio.mycommon.entity.response.PageDTO;

import java.util.List;

/** A page of side-effect reports. */
public class ReportListDTO extends PageDTO {
    /**
     * Stays null unless the parsed response sets it.
     */
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /** One report: its id, title and day. */
    public static class RecordsDTO {
        private String id;
        private String title;
        private String day;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDay() {
            return day;
        }
    }
}
