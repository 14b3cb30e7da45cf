/*
 * Gson-filled assessment tied by recordId to one record, with abnormal item names as strings and
 * advice as Suggest objects. Either list is null, not empty, when missing.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The assessment of the last record: its abnormal items and the advice on them.
 */
public class HealthAssess implements Serializable {
    private long recordId;
    private List<String> abnormalItems;
    private List<Suggest> suggestions;

    public long getRecordId() {
        return recordId;
    }

    public List<String> getAbnormalItems() {
        return abnormalItems;
    }

    public List<Suggest> getSuggestions() {
        return suggestions;
    }
}
