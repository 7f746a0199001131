package com.valmetia.imemodule.view;

/**
 * Holds one CandidatesBar reference, fixed at construction.
 */
public final class CandidatesBarHolder {
    /**
     * The candidates bar of the keyboard built last, for the app's chat pages to reach; null
     * before the keyboard was shown.
     */
    public static CandidatesBarHolder current;

    public final CandidatesBar candidatesBar;

    public CandidatesBarHolder(CandidatesBar candidatesBar) {
        this.candidatesBar = candidatesBar;
    }
}
