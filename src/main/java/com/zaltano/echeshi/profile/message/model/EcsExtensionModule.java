/*
 * Supplies the plugin list from one set by the caller, returning it for every conversation type in
 * place of the inherited result.
 */
package com.zaltano.echeshi.profile.message.model;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class EcsExtensionModule extends DefaultExtensionModule {

    private List<IPluginModule> ecsPlugins;
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        // The type argument is ignored; until setEcsPlugins runs this returns null.
        return getEcsPlugins();
    }

    public void setEcsPlugins(List<IPluginModule> ecsPlugins) {
        this.ecsPlugins = ecsPlugins;
    }

    public List<IPluginModule> getEcsPlugins() {
        return ecsPlugins;
    }
}
