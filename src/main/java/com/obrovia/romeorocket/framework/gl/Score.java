package com.obrovia.romeorocket.framework.gl;

/**
 * Draws numbers from the ten digit cells of the item atlas: digit d at base units x = 64 + 16d,
 * y = 32, 16 wide and 32 high, times scale.
 */
public class Score {
    private final TextureRegion[] digits = new TextureRegion[10];

    public Score(Texture items, int scale) {
        for (int i = 0; i < 10; i++) {
            digits[i] = new TextureRegion(items, scale * (64 + 16 * i), scale * 32, scale * 16, scale * 32);
        }
    }

    /**
     * Draws the number's digits side by side, centred on x and y, each width by height.
     */
    public void draw(SpriteBatcher batcher, int number, float x, float y, float width, float height) {
        String text = Integer.toString(number);
        float digitX = x - (text.length() - 1) * width / 2;
        for (int i = 0; i < text.length(); i++) {
            batcher.drawSprite(digitX + i * width, y, width, height, digits[text.charAt(i) - '0']);
        }
    }
}
