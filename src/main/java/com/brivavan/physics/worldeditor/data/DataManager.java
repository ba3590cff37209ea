/*
 * Loads and saves a world made of shape records and body records as one binary stream that starts
 * with a marker string. `read` checks the marker, then reads a count and that many shapes, then a
 * count and that many bodies. Each record gets its position in the stream as its id. `write` emits
 * the marker and passes the shape collection and then the body collection to `writeCollection`.
 * The static factories build an empty instance and fill it, printing stack traces instead of
 * throwing, so a failed load still returns an instance holding whatever was read before the error.
 */
package com.brivavan.physics.worldeditor.data;

import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataManager extends DataHandler {

    /**
     * Written first by write and compared first by read; a stream that starts with any other
     * string is not parsed at all.
     */
    public static final String MIME = "PhysicsWorld";
    /**
     * Both collections are handed this manager when they are created.
     */
    public ShapeDataCollection shapeDatas = new ShapeDataCollection(this);
    public BodyDataCollection bodyDatas = new BodyDataCollection(this);

    /**
     * Private, so callers obtain instances only through the createWorldData factories.
     */
    private DataManager() {
    }

    /**
     * The caller owns dis, and it is not closed here; on IOException the returned instance holds
     * only the records read before the failure.
     */
    public static DataManager createWorldData(DataInputStream dis) {
        DataManager data = new DataManager();
        try {
            data.read(dis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The stream from Tool.getDataInputStream is closed in the finally block, even when read
     * throws.
     */
    public static DataManager createWorldData(String url) {
        DataManager data = new DataManager();
        try {
            DataInputStream dis = Tool.getDataInputStream(url);
            try {
                data.read(dis);
            } finally {
                dis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    public BodyData getBody(int bodyID) {
        return bodyDatas.getBodyData(bodyID);
    }

    public BodyDataCollection getBodys() {
        return bodyDatas;
    }

    public ShapeDataCollection getShapes() {
        return shapeDatas;
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        // On a marker mismatch nothing else is consumed, the collections stay as they were, and
        // only a message is printed.
        if (dis.readUTF().equals(MIME)) {
            int sl = dis.readInt();
            for (int i = 0; i < sl; i++) {
                ShapeData shape = new ShapeData();
                shape.read(dis);
                // The id is set after read, so it is the record's index in the stream: three
                // shapes get ids 0, 1 and 2.
                shape.id = i;
                shapeDatas.addShapeData(shape);
            }
            int bl = dis.readInt();
            for (int i = 0; i < bl; i++) {
                // Bodies come after every shape, matching the order used by write.
                BodyData body = new BodyData(this);
                body.read(dis);
                body.id = i;
                bodyDatas.addBodyData(body);
            }
            for (int i = 0; i < sl; i++) {
                shapeDatas.getShapeData(i);
            }
            for (int i = 0; i < bl; i++) {
                bodyDatas.getBodyData(i);
            }
        } else
            System.out.println("错误的文件格式!");
    }

    /**
     * Any exception, including a missing file, is printed rather than thrown.
     */
    public void read(File file) {
        try {
            DataInputStream dis = new DataInputStream(new FileInputStream(file));
            try {
                read(dis);
            } finally {
                dis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(File file) {
        try {
            DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
            try {
                write(dos);
            } finally {
                dos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void write(DataOutputStream dos) throws Exception {
        dos.writeUTF(MIME);
        writeCollection(dos, shapeDatas.getData());
        writeCollection(dos, bodyDatas.getData());
    }
}
