/*
 * Serializable model of one insurance type, combining descriptive fields with three fields of
 * selection state: isSelect, isExcess and optionPosition. InsurancePresenterImpl reads the guid,
 * name, option list, optionPosition and isExcess to build one or two request entries per type. The
 * accessors store values without any check.
 */
package com.zaltano.echeshi.insurance.model;

import java.io.Serializable;
import java.util.List;

public class InsuranceType implements Serializable {

    private int insurance_guid;
    private String insurance_name;
    private int has_excess;
    private int is_require;
    private String insurance_desc;
    /**
     * When the list is non-empty, optionPosition must index into it, since the presenter calls
     * get(optionPosition); a null list throws NullPointerException when the presenter calls size()
     * on it.
     */
    private List<String> insurance_option;
    private boolean isSelect;
    /**
     * When true, the presenter sends an extra entry with is_excess "1" just before the main entry
     * for this type.
     */
    private boolean isExcess;
    private int optionPosition;

    public int getInsurance_guid() {
        return insurance_guid;
    }

    public void setInsurance_guid(int insurance_guid) {
        this.insurance_guid = insurance_guid;
    }

    public String getInsurance_name() {
        return insurance_name;
    }

    public void setInsurance_name(String insurance_name) {
        this.insurance_name = insurance_name;
    }

    public int getHas_excess() {
        return has_excess;
    }

    public void setHas_excess(int has_excess) {
        this.has_excess = has_excess;
    }

    public int getIs_require() {
        return is_require;
    }

    public void setIs_require(int is_require) {
        this.is_require = is_require;
    }

    public String getInsurance_desc() {
        return insurance_desc;
    }

    public void setInsurance_desc(String insurance_desc) {
        this.insurance_desc = insurance_desc;
    }

    public List<String> getInsurance_option() {
        return insurance_option;
    }

    public void setInsurance_option(List<String> insurance_option) {
        this.insurance_option = insurance_option;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isExcess() {
        return isExcess;
    }

    public void setExcess(boolean excess) {
        isExcess = excess;
    }

    public int getOptionPosition() {
        return optionPosition;
    }

    public void setOptionPosition(int optionPosition) {
        this.optionPosition = optionPosition;
    }
}
