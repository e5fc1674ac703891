package compat;

/**
 * Deprecated alias with no members beyond what ComponentActivity provides.
 */
@Deprecated
public class LegacyBaseAlias extends androidx.core.app.ComponentActivity {
}
