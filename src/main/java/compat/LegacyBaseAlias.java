package compat;

/**
 * Deprecated alias with no members beyond what base.BaseComponent provides.
 */
@Deprecated
public class LegacyBaseAlias extends base.BaseComponent {
}
