/*
 * Draws outlines and filled shapes with libGDX's GL10 immediate-mode renderer, and each call opens
 * and closes its own begin/end batch with blending on. Curved shapes read one table of unit-circle
 * points, built once in the constructor, and scale and offset it in 5 degree steps. The color
 * stored by setColor is shared state used by every shape except drawCircle and fillCircle, which
 * take their own 0-255 components and draw fully opaque.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;

public class GLFieldRenderer
{
    private Graphics graphics;
    private float red;
    private float green;
    private float blue;
    private float alpha;
    private ImmediateModeRenderer10 renderer;
    private static final int ANGLESTEP = 5;
    private static final int CIRCLE_VERTICES = 72;
    /**
     * Unit-circle x,y pairs for 0 to 355 degrees in ANGLESTEP steps, 146 floats in all.
     */
    private float[] circleVerts = new float[2*CIRCLE_VERTICES+2];

    public GLFieldRenderer(Graphics graphics)
    {
        this.graphics = graphics;
        this.renderer = new ImmediateModeRenderer10();
        int vertCount=0;
        float angle = 0;
        for(int i = 0; i<CIRCLE_VERTICES; i++) {
        	float cos = (float) Math.cos(Math.toRadians(angle));
        	float sin = (float) Math.sin(Math.toRadians(angle));
        	circleVerts[vertCount++] = cos;
        	circleVerts[vertCount++] = sin;
        	angle+=ANGLESTEP;
        }
        // The spare last pair repeats the 0 degree point, so the segment starting at 355 degrees
        // can read its end at indices 144 and 145 without wrapping.
        circleVerts[circleVerts.length - 2] = circleVerts[0];
        circleVerts[circleVerts.length - 1] = circleVerts[1];
    }

    /**
     * The center is the middle of the box, but both axes use width/2 as the radius, so height only
     * moves the center.
     */
    public void drawArc(float x, float y, float width, float height, int startAngle, int arcAngle)
    {
        // Blending is enabled so the alpha given to setColor takes effect; the blend function is
        // left as set elsewhere.
        Gdx.gl.glEnable(GL10.GL_BLEND);
        renderer.begin(GL10.GL_LINE_LOOP);
        x += width/2f;
        y += height/2f;
        float halfX = width/2f;
        // Angles are cut to whole 5 degree steps. The loop covers steps from startAngle/5 up to,
        // but not including, arcAngle/5. Example: startAngle 90 and arcAngle 180 trace steps 18 to
        // 35, which are the points at 90 through 180 degrees.
        int vertCount = (startAngle/ANGLESTEP)*2;
        renderer.color(red,green,blue,alpha);
        // In a line loop, this leading center vertex adds the two radii that join the arc ends to
        // the center.
        renderer.vertex(x, y,0);
        for(int i = startAngle/ANGLESTEP; i<arcAngle/ANGLESTEP; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(x+circleVerts[vertCount]*halfX, y+circleVerts[vertCount+1]*halfX,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(x+circleVerts[vertCount+2]*halfX, y+circleVerts[vertCount+3]*halfX,0);
        	// Modulo 144 wraps back to point 0 after the 355 degree step has used the closing
        	// pair.
        	vertCount=(vertCount+2)%(circleVerts.length-2);
        }
        renderer.end();
    }

    public void drawCircle(float x, float y, float radius, int r, int g, int b)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        renderer.begin(GL10.GL_LINE_LOOP);
        int vertCount=0;
        // Components 0-255 scale to 0-1, so 128 gives about 0.502.
        float rf = r / 255f;
        float gf = g / 255f;
        float bf = b / 255f;
        // Steps 0 to 70 draw a segment from each point to the next; the two vertices after the
        // loop join point 71, at 355 degrees, back to point 0.
        for(int i = 0; i<CIRCLE_VERTICES-1; i++) {
            renderer.color(rf,gf,bf,1f);
        	renderer.vertex(x+circleVerts[vertCount]*radius, y+circleVerts[vertCount+1]*radius,0);
            renderer.color(rf,gf,bf,1f);
        	renderer.vertex(x+circleVerts[vertCount+2]*radius, y+circleVerts[vertCount+3]*radius,0);
        	vertCount+=2;
        }
        renderer.color(rf,gf,bf,1f);
        renderer.vertex(x+circleVerts[vertCount]*radius, y+circleVerts[vertCount+1]*radius,0);
        renderer.color(rf,gf,bf,1f);
        renderer.vertex(x+circleVerts[0]*radius, y+circleVerts[1]*radius,0);
        renderer.end();
    }

    public void drawLine(float x1, float y1, float x2, float y2)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        renderer.begin(GL10.GL_LINES);
        renderer.color(red,green,blue,alpha);
        renderer.vertex(x1, y1, 0);
        renderer.color(red,green,blue,alpha);
        renderer.vertex(x2, y2, 0);
        renderer.end();
    }

    public void drawRect(float x, float y, float width, float height)
    {
        // Four separate GL_LINES batches, one for each edge.
        drawLine(x, y, x + width, y);
        drawLine(x + width, y, x + width, y + height);
        drawLine(x, y + height, x + width, y + height);
        drawLine(x, y, x, y + height);
    }

    public void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        renderer.begin(GL10.GL_LINE_LOOP);
        // circleCount 18 is a quarter turn. Each loop draws one corner arc with radius arcWidth on
        // both axes, around a center inset from its corner. The arcs cover 0 to 85 degrees around
        // (x+width-arcWidth, y+height-arcHeight), then 85 to 175 around (x+arcWidth,
        // y+height-arcHeight), 175 to 265 around (x+arcWidth, y+arcHeight), and 265 to 355 around
        // (x+width-arcWidth, y+arcHeight).
        int circleCount = CIRCLE_VERTICES/4;
        int vertCount = 0;
        float cx = x + width - arcWidth;
        float cy = y + height - arcHeight;
        float halfX = arcWidth;
        float halfY = arcWidth;
        // Between loops, consecutive vertices jump from one corner center to the next, which draws
        // the straight edges. The loop's closing edge joins 355 degrees at the last corner to 0
        // degrees at the first.
        for(int i = 0; i<circleCount-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        cy = y + height - arcHeight;
        cx = x + arcWidth;
        for(int i = circleCount-1; i<circleCount*2-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        cy = y + arcHeight;
        cx = x + arcWidth;
        for(int i = circleCount*2-1; i<circleCount*3-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        cy = y + arcHeight;
        cx = x + width - arcWidth;
        for(int i = circleCount*3-1; i<circleCount*4-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        renderer.end();
    }

    public void fillArc(float x, float y, float width, float height, int startAngle, int arcAngle)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        // The center is the pivot of the fan. Each step repeats the previous end vertex, and those
        // repeats form zero-area triangles that leave the filled wedge unchanged.
        renderer.begin(GL10.GL_TRIANGLE_FAN);
        x += width / 2f;
        y += height / 2f;
        float halfX = width/2f;
        int vertCount = (startAngle/ANGLESTEP)*2;
        renderer.color(red,green,blue,alpha);
        renderer.vertex(x, y, 0);
        for(int i = startAngle/ANGLESTEP; i<arcAngle/ANGLESTEP; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(x+circleVerts[vertCount]*halfX, y+circleVerts[vertCount+1]*halfX,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(x+circleVerts[vertCount+2]*halfX, y+circleVerts[vertCount+3]*halfX,0);
        	vertCount=(vertCount+2)%(circleVerts.length-2);
        }
        renderer.end();
    }

    public void fillCircle(float x, float y, float radius, int r, int g, int b)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        // No center vertex is sent, so the fan pivots on the 0 degree rim point, which still
        // covers the whole convex circle.
        renderer.begin(GL10.GL_TRIANGLE_FAN);
        int vertCount=0;
        float rf = r / 255f;
        float gf = g / 255f;
        float bf = b / 255f;
        for(int i = 0; i<CIRCLE_VERTICES-1; i++) {
            renderer.color(rf,gf,bf,1f);
        	renderer.vertex(x+circleVerts[vertCount]*radius, y+circleVerts[vertCount+1]*radius,0);
            renderer.color(rf,gf,bf,1f);
        	renderer.vertex(x+circleVerts[vertCount+2]*radius, y+circleVerts[vertCount+3]*radius,0);
        	vertCount+=2;
        }
        renderer.color(rf,gf,bf,1f);
        renderer.vertex(x+circleVerts[vertCount]*radius, y+circleVerts[vertCount+1]*radius,0);
        renderer.color(rf,gf,bf,1f);
        renderer.vertex(x+circleVerts[0]*radius, y+circleVerts[1]*radius,0);
        renderer.end();
    }

    public void fillPolygon(float[] x, float[] y)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        renderer.begin(GL10.GL_TRIANGLE_FAN);
        // The fan pivots on the first vertex, so the fill matches the outline only when every
        // vertex can be seen from it, as in a convex polygon. x must hold at least y.length
        // entries.
        for(int i = 0; i<y.length; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(x[i], y[i],0);
        }
        renderer.end();
    }

    public void fillRect(float x, float y, float width, float height)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        // Listing the corners in order around the rectangle turns the fan into two triangles.
        renderer.begin(GL10.GL_TRIANGLE_FAN);
        renderer.color(red,green,blue,alpha);
        renderer.vertex(x, y, 0);
        renderer.color(red,green,blue,alpha);
        renderer.vertex(x + width, y, 0);
        renderer.color(red,green,blue,alpha);
        renderer.vertex(x + width, y + height, 0);
        renderer.color(red,green,blue,alpha);
        renderer.vertex(x, y + height, 0);
        renderer.end();
    }

    public void fillRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight)
    {
        Gdx.gl.glEnable(GL10.GL_BLEND);
        // Uses the same corner arcs as drawRoundRect; the fan pivots on the first point, so it
        // covers the shape when that outline is convex.
        renderer.begin(GL10.GL_TRIANGLE_FAN);
        int circleCount = CIRCLE_VERTICES/4;
        int vertCount = 0;
        float cx = x + width - arcWidth;
        float cy = y + height - arcHeight;
        float halfX = arcWidth;
        float halfY = arcWidth;
        for(int i = 0; i<circleCount-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        cy = y + height - arcHeight;
        cx = x + arcWidth;
        for(int i = circleCount-1; i<circleCount*2-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        cy = y + arcHeight;
        cx = x + arcWidth;
        for(int i = circleCount*2-1; i<circleCount*3-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        cy = y + arcHeight;
        cx = x + width - arcWidth;
        for(int i = circleCount*3-1; i<circleCount*4-1; i++) {
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount]*halfX, cy+circleVerts[vertCount+1]*halfY,0);
            renderer.color(red,green,blue,alpha);
        	renderer.vertex(cx+circleVerts[vertCount+2]*halfX, cy+circleVerts[vertCount+3]*halfY,0);
        	vertCount += 2;
        }
        renderer.end();
    }

    /**
     * The values are passed to the renderer unchanged, and OpenGL color components run from 0 to
     * 1.
     */
    public void setColor(float r, float g, float b, float a)
    {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

	
}
