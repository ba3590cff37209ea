package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the promotion (ad) server that com.brivavan.promo.PromoteLoader asks at
 * http://ads-server*.example/service/greet. It is not that server: it serves the items and image
 * files of a folder, speaking the loader's protocol.
 * <p>
 * Folder: items.txt, one item a line, the 13 fields of a PromoteItem record in its stream order
 * separated by tabs (name, descript0, descript1, url, iconName, thumbName, price, rewardpts,
 * uploadTime, type, gameID, viewPosition, versionNo); blank lines and lines starting with # are
 * skipped. The image files named by iconName and thumbName lie next to it.
 * <p>
 * Request body: byte 2 = list; byte 7 + UTF name = icon of that item; byte 8 + UTF name = thumbnail.
 * Reply: int 0, then byte count and the records (list) or int size and the file's bytes (icon,
 * thumbnail); int 1 when the list, item or file can't be had.
 * <p>
 * Start: PromoServer &lt;folder&gt; &lt;port&gt;; it listens on this machine's loopback address.
 */
public class PromoServer implements HttpHandler {
	private final File folder;

	public PromoServer(File folder) {
		this.folder = folder;
	}

	/** Starts a server on the loopback address; port 0 picks a free one (see getAddress()). */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/service/greet", new PromoServer(folder));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("promotion server stand-in on " + server.getAddress() + ", folder " + args[0]);
	}

	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		try {
			DataInputStream dis = new DataInputStream(exchange.getRequestBody());
			byte op = dis.readByte();
			if (op == 2) {
				List<String[]> items = readItems();
				dos.writeInt(0);
				dos.writeByte(items.size());
				for (String[] f : items) {
					for (int i = 0; i < 7; i++) {
						dos.writeUTF(f[i]);
					}
					dos.writeInt(Integer.parseInt(f[7]));
					dos.writeLong(Long.parseLong(f[8]));
					for (int i = 9; i < 13; i++) {
						dos.writeInt(Integer.parseInt(f[i]));
					}
				}
			} else if (op == 7 || op == 8) {
				byte[] data = readImage(dis.readUTF(), op == 7 ? 4 : 5);
				dos.writeInt(0);
				dos.writeInt(data.length);
				dos.write(data);
			} else {
				throw new IOException("unknown request " + op);
			}
		} catch (Exception e) {
			System.out.println("promotion server: " + e);
			out.reset();
			dos.writeInt(1);
		}
		byte[] reply = out.toByteArray();
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream os = exchange.getResponseBody();
		os.write(reply);
		os.close();
	}

	/** The items file's records, each as its 13 fields. */
	private List<String[]> readItems() throws IOException {
		List<String[]> items = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(folder, "items.txt").toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", -1);
			if (f.length != 13) {
				throw new IOException("not 13 fields: " + line);
			}
			items.add(f);
		}
		return items;
	}

	/** The file named in field 4 (icon) or 5 (thumbnail) of the item called name. */
	private byte[] readImage(String name, int field) throws IOException {
		for (String[] f : readItems()) {
			if (f[0].equals(name)) {
				return Files.readAllBytes(new File(folder, f[field]).toPath());
			}
		}
		throw new IOException("no item " + name);
	}
}
