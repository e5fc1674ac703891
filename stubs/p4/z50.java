// Stand-in for the ads SDK's z50 (player observer), which is not rebuilt: only what the ads files call.
package p4;

public interface z50 {
    void onUpdate(int a0);
}
