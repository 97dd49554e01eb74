/* Per-pixel kernels of the effect tab, called from effects.Effect.apply through JNI.
 * The kind numbers match the constants in Effect.java. Alpha is kept as it is. */
#include <jni.h>

#define BRIGHTNESS 0
#define CONTRAST 1
#define SATURATION 2
#define TINT 3
#define CURVE 4
#define INVERT 5
#define SEPIA 6

static int clamp(float v) {
    if (v < 0) return 0;
    if (v > 255) return 255;
    return (int) (v + 0.5f);
}

JNIEXPORT void JNICALL Java_effects_Effect_process(JNIEnv *env, jclass cls, jintArray array,
        jint kind, jfloat amount, jint color) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    float tr = (color >> 16) & 255, tg = (color >> 8) & 255, tb = color & 255;

    for (jsize i = 0; i < n; i++) {
        unsigned int p = (unsigned int) px[i];
        float r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
        float lum = 0.299f * r + 0.587f * g + 0.114f * b;
        float nr = r, ng = g, nb = b;

        switch (kind) {
        case BRIGHTNESS: /* amount is added to every channel */
            nr = r + amount; ng = g + amount; nb = b + amount;
            break;
        case CONTRAST: /* amount scales the distance from mid grey */
            nr = (r - 128) * amount + 128; ng = (g - 128) * amount + 128; nb = (b - 128) * amount + 128;
            break;
        case SATURATION: /* amount scales the distance from the pixel's grey; 0 gives grey */
            nr = lum + (r - lum) * amount; ng = lum + (g - lum) * amount; nb = lum + (b - lum) * amount;
            break;
        case TINT: /* amount is how far each channel moves toward the tint colour */
            nr = r + (tr - r) * amount; ng = g + (tg - g) * amount; nb = b + (tb - b) * amount;
            break;
        case CURVE: /* lifts the midtones, black and white stay where they are */
            nr = r + amount * r * (255 - r) / 255;
            ng = g + amount * g * (255 - g) / 255;
            nb = b + amount * b * (255 - b) / 255;
            break;
        case INVERT:
            nr = 255 - r; ng = 255 - g; nb = 255 - b;
            break;
        case SEPIA:
            nr = 0.393f * r + 0.769f * g + 0.189f * b;
            ng = 0.349f * r + 0.686f * g + 0.168f * b;
            nb = 0.272f * r + 0.534f * g + 0.131f * b;
            break;
        }
        px[i] = (jint) ((p & 0xFF000000u) | (clamp(nr) << 16) | (clamp(ng) << 8) | clamp(nb));
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
}
