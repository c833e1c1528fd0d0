/*
 * Draws the trail strip outside the sprite batch. draw asks the TrailRenderer to pack its vertices
 * and uploads them to a mesh made on first use. It then ends the batch, sets blending, texture and
 * shader uniforms, renders one triangle strip and begins the batch again.
 */
package trail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Draws a TrailRenderer's strip with the trail texture, through its own mesh and the given shader
 * (a_position, a_color, a_texCoord0; u_projTrans, u_texture) in the stage camera.
 */
public final class TrailActor extends Actor {

    public final TrailRenderer renderer;
    public final ShaderProgram shader;
    public final Camera camera;
    public final Texture texture;
    /**
     * Made on the first draw with three or more vertices, then reused every frame.
     */
    public Mesh mesh;

    public TrailActor(TrailRenderer renderer, ShaderProgram shader, Camera camera, Texture texture) {
        this.renderer = renderer;
        this.shader = shader;
        this.camera = camera;
        this.texture = texture;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        int count = renderer.fillVertices();
        // Fewer than three vertices make no triangle, so nothing is drawn.
        if (count < 3) {
            return;
        }
        if (mesh == null) {
            // Two position floats, one packed colour float and two texture floats give VERTEX_SIZE
            // 5. There are no indices: the strip runs in vertex order.
            mesh = new Mesh(false, renderer.vertices.length / TrailRenderer.VERTEX_SIZE, 0,
                    new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
                    new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, ShaderProgram.COLOR_ATTRIBUTE),
                    new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
        }
        mesh.setVertices(renderer.vertices, 0, count * TrailRenderer.VERTEX_SIZE);
        // Ending the batch flushes its sprites first, so the trail draws above them; the batch is
        // begun again after the strip.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        texture.bind(0);
        shader.bind();
        shader.setUniformMatrix("u_projTrans", camera.combined);
        shader.setUniformi("u_texture", 0);
        mesh.render(shader, GL20.GL_TRIANGLE_STRIP, 0, count);
        batch.begin();
    }
}
