// Stand-in for the iplay.visualplayer library (private, no artifact): the bar effect's settings (it draws nothing).
package iplay.visualplayer.effect;

/**
 * Spectrum bars, optionally around a logo in the centre that beats with the music. The stand-in
 * renderer draws nothing; the settings are kept as given.
 */
public class BarEffect extends Effect {
    private int numberColumn = 32;
    private boolean hueColor = true;
    private int fillColor = 0xFFFFFFFF;
    private float damping = 0.5f;
    private float barWidth = 4f;
    private float scale = 1f;
    private float borderWidth = 1f;
    private float sensivity = 0.5f;
    private float centerDamping = 0.5f;
    private float centerSensivity = 0.5f;
    private boolean scaleBeat;
    private float sizeLogo = 1f;

    public void setNumberColum(int numberColumn) {
        this.numberColumn = numberColumn;
    }

    public void setHueColor(boolean hueColor) {
        this.hueColor = hueColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setDamping(float damping) {
        this.damping = damping;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setSensivity(float sensivity) {
        this.sensivity = sensivity;
    }

    public void setCenterDamping(float centerDamping) {
        this.centerDamping = centerDamping;
    }

    public void setCenterSensivity(float centerSensivity) {
        this.centerSensivity = centerSensivity;
    }

    /** Whether the centre logo pulses with the beat (callers turn it on only while music plays). */
    public void setScaleBeat(boolean scaleBeat) {
        this.scaleBeat = scaleBeat;
    }

    public void setSizeLogo(float sizeLogo) {
        this.sizeLogo = sizeLogo;
    }
}
