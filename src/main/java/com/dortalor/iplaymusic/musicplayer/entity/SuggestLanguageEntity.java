/*
 * Adds a checked flag to a LanguageEntity built from a code and a name.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

public class SuggestLanguageEntity extends LanguageEntity {
    private boolean isChecked;

    public SuggestLanguageEntity(String code, String name, boolean checked) {
        super(code, name);
        this.isChecked = checked;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact class, so a plain LanguageEntity or any subclass never equals this;
        // code and name must both match, and the checked flag is ignored.
        if (object != null && object.getClass() == SuggestLanguageEntity.class) {
            SuggestLanguageEntity item = (SuggestLanguageEntity) object;
            if (getCode().equals(item.getCode()) && getName().equals(item.getName())) {
                return true;
            }
        }
        return false;
    }
}
