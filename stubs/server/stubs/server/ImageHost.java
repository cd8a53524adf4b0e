package stubs.server;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.Map;

/**
 * Stands in for the image host at https://api.imgur.com/3/upload.json (utility/ReceiptOptionsDialog uploads
 * the receipt PNG as the multipart part "image" before sending its link by SMS): keeps each image in table
 * uploaded_images (name, link, deletehash, client_auth, data), answers {"data":{"link","deletehash",...},
 * "success":true,"status":200} and serves the image again at its link.
 */
final class ImageHost {

	private ImageHost() {}

	static Map<String, Object> upload(byte[] body, String contentType, String authorization) throws SQLException {
		byte[] image = part(body, contentType, "image");
		if (image == null)
			return StubServers.obj("data", StubServers.obj("error", "No image data was sent.", "method", "POST"), "success", false, "status", 400);
		int id = StubServers.max("uploaded_images", "id") + 1;
		String name = "receipt" + id, link = "https://api.imgur.com/" + name + ".png", deletehash = "del" + id;
		StubServers.put("uploaded_images", id, "name", name, "link", link, "deletehash", deletehash, "client_auth", authorization, "data", image);
		return StubServers.obj("data", StubServers.obj("id", name, "link", link, "deletehash", deletehash, "type", "image/png", "size", image.length),
				"success", true, "status", 200);
	}

	/** An uploaded image by its link's path, or null (404). */
	static byte[] image(String path) throws SQLException {
		return (byte[]) StubServers.val("SELECT data FROM uploaded_images WHERE link=?", "https://api.imgur.com" + path);
	}

	/** The content of the named part of a multipart/form-data body, or null. */
	private static byte[] part(byte[] body, String contentType, String name) {
		if (contentType == null || !contentType.contains("boundary=")) return null;
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0 || !part.substring(0, head).matches("(?is).*content-disposition:[^\r\n]*name=\"" + name + "\".*")) continue;
			String content = part.substring(head + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			return content.getBytes(StandardCharsets.ISO_8859_1);
		}
		return null;
	}
}
