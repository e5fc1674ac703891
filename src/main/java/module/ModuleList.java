/*
 * Holds a list of ProviderEntry items; the constructor keeps the given list reference itself, and
 * its context, options and config arguments are not stored.
 */
package module;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import config.ConfigOptions;

import provider.ProviderEntry;

public class ModuleList
{
    public final List<ProviderEntry> items;
    
    public ModuleList(@RecentlyNonNull final Context context, @RecentlyNonNull final List<ProviderEntry> providerEntries, @RecentlyNonNull final Bundle options, final ConfigOptions config) {
        this.items = providerEntries;
    }
}
