/*
 * Declares read access to a ChatOrder and a list of Moblie entries.
 */
package com.zaltano.echeshi.profile.message.model;

import java.util.List;

public interface EcsOrdersInterface {

    public ChatOrder getGoodsList();

    public List<Moblie> getMoblieList();
}
