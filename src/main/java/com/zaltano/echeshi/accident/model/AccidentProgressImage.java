/*
 * Pairs a title with a list of image strings; it holds no logic.
 */
package com.zaltano.echeshi.accident.model;

import java.util.List;

public class AccidentProgressImage {

    public String title;

    public List<String> images;

}
