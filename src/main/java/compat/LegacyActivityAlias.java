package compat;

/**
 * Deprecated alias that adds nothing to AppCompatActivity and only inherits from it.
 */
@Deprecated
public class LegacyActivityAlias extends androidx.appcompat.app.AppCompatActivity {
}
