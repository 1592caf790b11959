/*
 * Serializable holder for an accident's details: an address description, a coordinate string, a
 * remark, and a list of cars, each with an index, a contact name and phone, and an insurer given
 * by guid and name. The address keys and the car keys car_index and contact_phone have the same
 * names AccidentPresenterImpl writes into its order request. It holds no logic beyond getters and
 * setters.
 */
package com.zaltano.echeshi.accident.model;

import java.io.Serializable;
import java.util.List;

public class AccidentExtra  implements Serializable {


    private String address_desc;
    /**
     * Coordinates are kept as one string and are not parsed or checked here.
     */
    private String address_baidu_coordinate;
    private String remark;
    /**
     * getCars returns this same list object, so changes made through it change this holder.
     */
    private List<CarsBean> cars;

    public String getAddress_baidu_coordinate() {
        return address_baidu_coordinate;
    }

    public void setAddress_baidu_coordinate(String address_baidu_coordinate) {
        this.address_baidu_coordinate = address_baidu_coordinate;
    }

    public String getAddress_desc() {
        return address_desc;
    }

    public void setAddress_desc(String address_desc) {
        this.address_desc = address_desc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public void setCars(List<CarsBean> cars) {
        this.cars = cars;
    }

    /**
     * One car in the accident; car_index is a string, like AccidentCar.carId, rather than a
     * number.
     */
    public static class CarsBean implements Serializable{


        private String contact_phone;
        private String car_index;

        private String contact_name;

        private InsuranceBean insurance;

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getCar_index() {
            return car_index;
        }

        public void setCar_index(String car_index) {
            this.car_index = car_index;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public void setInsurance(InsuranceBean insurance) {
            this.insurance = insurance;
        }

        /**
         * The insurer chosen for a car, identified by a guid and carrying its name; any field may
         * be null if never set.
         */
        public static class InsuranceBean implements Serializable {

            private String insurance_guid;
            private String insurance_name;

            public String getInsurance_guid() {
                return insurance_guid;
            }

            public void setInsurance_guid(String insurance_guid) {
                this.insurance_guid = insurance_guid;
            }

            public String getInsurance_name() {
                return insurance_name;
            }

            public void setInsurance_name(String insurance_name) {
                this.insurance_name = insurance_name;
            }
        }
    }
}
