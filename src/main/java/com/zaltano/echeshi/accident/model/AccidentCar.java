/*
 * Builds the car entries for an accident report: fixed lists of one, two or three cars for the
 * single, two-car and multi-car cases, plus one extra car to append after the last. Each car's
 * title is taken by position from the accident-car title list in EcsApp.sEnum, and its photo slots
 * come from AccidentImage, which gives each slot a back reference to the car. Only the first car
 * gets the signed-in user's mobile number as tel, and only when both user and info are loaded.
 * carId holds the car's position as a string.
 */
package com.zaltano.echeshi.accident.model;

import android.text.TextUtils;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccidentCar implements Serializable{

    /**
     * Drawable id of the car icon: the first car uses the first-car icon, the fixed later cars the
     * second-car icon, and cars from getNextCar the delete icon.
     */
    public int carIcon;

    public String title;

    /**
     * Photo slots for this car: seven for the first car, and four or five for the others depending
     * on which factory built it.
     */
    public List<AccidentImage> mAccidentImageList;

    /**
     * Position in the list as a string, "0" for the first car; AccidentPresenterImpl sends it as
     * car_index.
     */
    public String carId;

    /**
     * Contact phone, prefilled only for the first car; sent as contact_phone and stays null unless
     * something sets it.
     */
    public String tel;

    public String insurance;

    public String master;

    //单车事故
    public static List<AccidentCar> getSingleCar(){
        // Single-car case: one car with title index 0 and the seven-slot photo set; tel stays null
        // when no user or user info is loaded.
        List<AccidentCar> resultArr = new ArrayList<>();
        AccidentCar carOne = new AccidentCar();
        carOne.title = EcsApp.sEnum.getAccidentcar_enum().get(0);
        carOne.mAccidentImageList = AccidentImage.getSevenImageSet(carOne);
        carOne.carIcon = R.drawable.ic_accident_first_car;
        carOne.carId = "0";
        if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
            carOne.tel = EcsApp.user.getInfo().getCuser_mobile_number();
        }
        resultArr.add(carOne);
        return resultArr;
    }

    /**
     * Two-car case: the first car is built as in getSingleCar, and the second takes title index 1
     * and only the four-slot set; the title list needs at least two entries, or get(1) throws.
     */
    public static List<AccidentCar> getDoubleCar(){
        List<AccidentCar> resultArr = new ArrayList<>();
        AccidentCar carOne = new AccidentCar();
        carOne.title = EcsApp.sEnum.getAccidentcar_enum().get(0);
        carOne.mAccidentImageList = AccidentImage.getSevenImageSet(carOne);
        carOne.carIcon = R.drawable.ic_accident_first_car;
        carOne.carId = "0";
        if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
            carOne.tel = EcsApp.user.getInfo().getCuser_mobile_number();
        }
        AccidentCar carTwo = new AccidentCar();
        carTwo.title = EcsApp.sEnum.getAccidentcar_enum().get(1);
        carTwo.mAccidentImageList = AccidentImage.getFourImageSet(carTwo);
        carTwo.carIcon = R.drawable.ic_accident_sec_car;
        carTwo.carId = "1";
        resultArr.add(carOne);
        resultArr.add(carTwo);
        return resultArr;
    }

    /**
     * Multi-car case: three cars, where the second and third get the five-slot set rather than
     * four; the title list needs at least three entries.
     */
    public static List<AccidentCar> getMultCar(){
        List<AccidentCar> resultArr = new ArrayList<>();
        AccidentCar carOne = new AccidentCar();
        carOne.title = EcsApp.sEnum.getAccidentcar_enum().get(0);
        carOne.mAccidentImageList = AccidentImage.getSevenImageSet(carOne);
        carOne.carIcon = R.drawable.ic_accident_first_car;
        carOne.carId = "0";
        if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
            carOne.tel = EcsApp.user.getInfo().getCuser_mobile_number();
        }
        AccidentCar carTwo = new AccidentCar();
        carTwo.title = EcsApp.sEnum.getAccidentcar_enum().get(1);
        carTwo.mAccidentImageList = AccidentImage.getFiveImageSet(carTwo);
        carTwo.carIcon = R.drawable.ic_accident_sec_car;
        carTwo.carId = "1";

        AccidentCar carThree = new AccidentCar();
        carThree.title = EcsApp.sEnum.getAccidentcar_enum().get(2);
        carThree.mAccidentImageList = AccidentImage.getFiveImageSet(carThree);
        carThree.carIcon = R.drawable.ic_accident_sec_car;
        carThree.carId = "2";

        resultArr.add(carOne);
        resultArr.add(carTwo);
        resultArr.add(carThree);
        return resultArr;
    }

    /**
     * Returns the car to append after the last one in carList, or null when findNextCar gives "".
     * Example: with three cars, the last titled with entry 2 of a four-title list, the new car
     * takes entry 3 and carId "3", with four photo slots and the delete icon.
     */
    public static AccidentCar getNextCar(List<AccidentCar> carList){
        AccidentCar result = null;
        String title =  findNextCar(carList);
        if (!TextUtils.isEmpty(title)){
            result = new AccidentCar();
            result.title = title ;
            result.carId = carList.size()+"";
            result.mAccidentImageList = AccidentImage.getFourImageSet(result);
            result.carIcon = R.drawable.ic_accident_car_delete;
        }
        return result;
    }

    /**
     * Finds the last car's title in the title list and returns the next entry, or "" when the
     * title is the final entry or is not found; the list must be non-empty, since it reads index
     * size-1. With repeated titles, only the first match is used.
     */
    public static String findNextCar(List<AccidentCar> car_level_array){
        String result = "";
        AccidentCar car = car_level_array.get(car_level_array.size()-1);
        for (int i = 0; i < EcsApp.sEnum.getAccidentcar_enum().size() ;i++){
            String title = EcsApp.sEnum.getAccidentcar_enum().get(i);
            if (title.equals(car.title)){
                int temp = i+1;
                if (temp < EcsApp.sEnum.getAccidentcar_enum().size()){
                    result = EcsApp.sEnum.getAccidentcar_enum().get(temp);
                    return  result;
                }
            }
        }
        return  result;
    }

}
