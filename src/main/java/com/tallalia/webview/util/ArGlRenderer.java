/*
 * Creates two external-OES textures with linear filtering in onSurfaceCreated, wraps each in a
 * SurfaceTexture and hands both to the listener: the first is for the engine to feed camera frames
 * into, the second for it to write results into. On every frame the renderer latches the newest
 * image of the output SurfaceTexture. It then draws that image as a four-vertex triangle strip
 * over the whole viewport with a pass-through shader. The input texture is never drawn here. All
 * callbacks, including the listener's, run on the GL thread.
 */
package com.tallalia.webview.util;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of the AR view: makes the engine's input (camera) and output textures, tells the
 * listener about them and about the view size, and draws the output texture full screen.
 */
public class ArGlRenderer implements GLSurfaceView.Renderer {
    public interface ArGlListener {
        void onTexturesReady(SurfaceTexture inputSurfaceTexture, SurfaceTexture outputSurfaceTexture);

        void onOutputSizeChanged(int width, int height);
    }

    /**
     * p is the clip-space position and t the texture coordinate, passed through unchanged as v.
     */
    private static final String VS = "attribute vec4 p;attribute vec2 t;varying vec2 v;"
            + "void main(){gl_Position=p;v=t;}";
    /**
     * samplerExternalOES and its extension line are needed to sample a texture bound to
     * GL_TEXTURE_EXTERNAL_OES, which is what SurfaceTexture fills.
     */
    private static final String FS = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 v;uniform samplerExternalOES s;"
            + "void main(){gl_FragColor=texture2D(s,v);}";
    /**
     * Four vertices of x, y, u, v each (16 bytes, the stride used when drawing), ordered
     * bottom-left, bottom-right, top-left, top-right for a triangle strip; v is 1 at the bottom
     * and 0 at the top, which flips the image vertically.
     */
    private static final float[] QUAD = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};

    private final ArGlListener listener;
    private SurfaceTexture output;
    private int outputTexture;
    private int program;
    private FloatBuffer quad;

    public ArGlRenderer(ArGlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] tex = new int[2];
        GLES20.glGenTextures(2, tex, 0);
        for (int t : tex) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, t);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
        outputTexture = tex[1];
        // Only the output SurfaceTexture is kept. The input one is created on the spot for the
        // listener, which holds it from then on.
        output = new SurfaceTexture(outputTexture);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VS));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FS));
        GLES20.glLinkProgram(program);
        // 16 floats × 4 bytes = 64 bytes in a direct buffer with native byte order, because
        // glVertexAttribPointer reads the memory outside the Java heap.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        if (listener != null) {
            listener.onTexturesReady(new SurfaceTexture(tex[0]), output);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        if (listener != null) {
            listener.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Frames drawn before onSurfaceCreated only clear the screen.
        if (output == null) {
            return;
        }
        // Latches the latest frame written to the output into outputTexture; this must run on this
        // GL thread, whose context owns the texture.
        output.updateTexImage();
        GLES20.glUseProgram(program);
        int p = GLES20.glGetAttribLocation(program, "p");
        int t = GLES20.glGetAttribLocation(program, "t");
        // One buffer is read twice, from float 0 for positions and from float 2 for texture
        // coordinates, both with a 16-byte stride.
        quad.position(0);
        GLES20.glVertexAttribPointer(p, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(t, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(p);
        GLES20.glEnableVertexAttribArray(t);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, outputTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static int shader(int type, String src) {
        int s = GLES20.glCreateShader(type);
        GLES20.glShaderSource(s, src);
        GLES20.glCompileShader(s);
        return s;
    }
}
