/*
 * Keeps 1024 int slots in a fixed file on external storage, creating the file filled with zeros on
 * first use. init reads every slot into values and save rewrites them all, so callers change
 * values and then call save.
 */
package com.brivavan.common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Storage {
	public int values[] = new int[1024];
	public File file;

	public void init(String key) {
		file = new File("/sdcard/brivavan/comments/brivavan");

		try {
			if (!file.exists()) {
				(file.getParentFile()).mkdirs();
				// A new file gets 1024 zero ints (4096 bytes), so the read below finds a full set.
				file.createNewFile();
				DataOutputStream dos = new DataOutputStream(
						new FileOutputStream(file));
				for (int n = 0; n < values.length; n++) {
					dos.writeInt(0);
				}
				dos.close();
			}

			DataInputStream dis = new DataInputStream(new FileInputStream(file));
			try {
				for (int n = 0; n < values.length; n++) {
					values[n] = dis.readInt();
				}
				for (int n = 0; n < 10; n++) {
					System.out.println("value " + n + " = " + values[n]);
				}
			} finally {
				dis.close();
			}
		} catch (IOException e) {
			// On an I/O failure, values keeps what was read before the error and the remaining
			// slots keep their earlier contents.
			e.printStackTrace();
		}
	}

	public void save() {
		try {
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(
					file));
			try {
				for (int n = 0; n < values.length; n++) {
					dos.writeInt(values[n]);
				}
			} finally {
				dos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
