/*
 * Carries a label and a date, both marked with JsonField.
 */
package net.rentarex;

import java.util.Date;

import json.JsonField;

public class AnnotatedRecord {
    @JsonField
    public String label;

    @JsonField
    public Date date;
}
