package compat;

/**
 * Deprecated alias that adds nothing to core.CoreActivity and only inherits from it.
 */
@Deprecated
public class LegacyActivityAlias extends core.CoreActivity {
}
