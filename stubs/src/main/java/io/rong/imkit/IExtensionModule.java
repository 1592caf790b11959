/* Stand-in for RongCloud IMKit's IExtensionModule: only lets the code run (supplies the chat panel's plugins). */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
