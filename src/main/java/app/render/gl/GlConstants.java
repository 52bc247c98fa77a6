/*
 * Turns the renderer's blend enums into OpenGL integer constants through two public methods that
 * each pass straight to a private switch. A factor or mode with no matching case throws r_2. A
 * null argument fails in the switch itself with a NullPointerException.
 */
package app.render.gl;

import gn.r_2;

public final class GlConstants {

    public static final int getBlendFactor(BlendFactor type) {
        return toGlBlendFactor(type);
    }

    public static final int getBlendCapability(BlendMode type) {
        return toGlBlendCapability(type);
    }

    // Maps to the OpenGL blend factor constants (GL_ONE, GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE_MINUS_SRC_COLOR).
    private static final int toGlBlendFactor(BlendFactor type) {
        switch (type) {
            case ONE:
                return 1;
            case SRC_ALPHA:
                return 770;
            case ONE_MINUS_SRC_ALPHA:
                return 771;
            case ONE_MINUS_SRC_COLOR:
                return 769;
            default:
                // Every current BlendFactor has a case, so only a constant added later without its
                // own case would reach this branch.
                throw new r_2();
        }
    }

    private static final int toGlBlendCapability(BlendMode type) {
        switch (type) {
            case BLEND:
                // GL_BLEND
                return 3042;
            default:
                throw new r_2();
        }
    }
}
