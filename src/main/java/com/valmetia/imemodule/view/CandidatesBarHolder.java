package com.valmetia.imemodule.view;

/**
 * Holds one CandidatesBar reference, fixed at construction.
 */
public final class CandidatesBarHolder {
    public final CandidatesBar candidatesBar;

    public CandidatesBarHolder(CandidatesBar candidatesBar) {
        this.candidatesBar = candidatesBar;
    }
}
