/*
 * Holds a set of system values — a store guid, a list of strings, a rate and a list of evidence
 * entries. Getters only are exposed, so the values are set only by code that writes the private
 * fields directly, such as a JSON mapper.
 */
package com.zaltano.echeshi.common.model;

import java.util.List;

//系统枚举值
public class Enum {

    private String points_mall_store_guid;
    private List<String> accidentcar_enum;
    /**
     * Read as a plain double; no unit or rounding is applied here.
     */
    private double cny_points_rate;
    /**
     * Each entry pairs a guid with a description.
     */
    private List<EvidenceListBean> evidence_list;

    public String getPoints_mall_store_guid() {
        return points_mall_store_guid;
    }

    public List<String> getAccidentcar_enum() {
        return accidentcar_enum;
    }

    public double getCny_points_rate() {
        return cny_points_rate;
    }

    public List<EvidenceListBean> getEvidence_list() {
        return evidence_list;
    }

    public static class EvidenceListBean {
        private String guid;
        private String description;

        public String getGuid() {
            return guid;
        }

        public String getDescription() {
            return description;
        }
    }
}
