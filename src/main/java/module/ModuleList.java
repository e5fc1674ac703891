package module;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

import config.ConfigOptions;

import provider.ProviderEntry;

/**
 * Only the provider entry list is kept, by reference; the other constructor arguments are not
 * stored.
 */
public class ModuleList
{
    public final List<ProviderEntry> items;
    
    public ModuleList(@NonNull final Context context, @NonNull final List<ProviderEntry> providerEntries, @NonNull final Bundle options, final ConfigOptions config) {
        this.items = providerEntries;
    }
}
