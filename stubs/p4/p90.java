// Stand-in for the ads SDK's p90 (media load data), which is not rebuilt: only what the ads files call.
package p4;

public class p90 {
}
