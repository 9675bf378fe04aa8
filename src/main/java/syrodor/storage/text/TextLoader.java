package syrodor.storage.text;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Static text reader that resolves names against an optional base URL and base path. Every read
 * decodes the text as UTF-8.
 */
public final class TextLoader {
	private static URL    baseUrl  = null;
	private static String basePath = null;
	
	/* Arguments:
	 *   file           absolute, relative or full url path of file to be read
	 * Behaviour:
	 *   Method will attempt to load the file in this order:
	 *   - if a base url is set and the file starts with "http://", try basePath + file
	 *     relative to the base url (if basePath is set), then the file as a full url
	 *   - if a base url is set with protocol "file", read the file resolved against it
	 *   - if a base url is set and previous attempts failed, try the file as a url
	 *     relative to the base url
	 *   - if not found so far and the file starts with "http://", try it as a full url
	 *   - otherwise try as file path with file name argument
	 *   - if not found so far, try as file path with '/' replaced by '\'
	 *   - if not found so far, try as file path with '\' replaced by '/'
	 */
	public static String readText(String file) throws IOException {
		// A null name gives null rather than an exception.
		if (file == null) return null;
		String text = null;
		
		// This lowercased copy is used only for the scheme check; the original name is what gets
		// read.
		String fullUrl = file.toLowerCase();
		if (baseUrl != null) {
			if (fullUrl.startsWith("http://")) {
				// *-- try to resolve URL properly
				if (basePath != null)
					text = readUrl(new URL(baseUrl, basePath + file));
				// The full URL is tried when there is no base path or the base-path form gave
				// nothing.
				if (text == null)
					text = readUrl(new URL(file));
			} else {
				// *-- try to resolve URL and path elements
				if (baseUrl.getProtocol() == "file") 
					text = readFile(new URL(baseUrl, file).getPath());
			}
			// *-- fail-safe
			if (text == null)
				text = readUrl(new URL(baseUrl, file));
		}
		
		if (text == null) {
			if (fullUrl.startsWith("http://")) {
				// *-- single url might have worked...
				text = readUrl(new URL(file));
			} else {
				// *-- server-side might work as relative to server root
				text = readFile(file);
				// *-- try server-side operating system independant attepts
				if (text == null) {
					text = readFile(file.replace('/', '\\'));
				}
				if (text == null) {
					text = readFile(file.replace('\\', '/'));
				}
			}
		}
		
		return text;
	}
	
	
	/**
	 * Reads the whole file and ends each line with '\n', whatever separator the file used. A
	 * missing file gives null instead of throwing.
	 */
	private static String readFile(String file) throws IOException {
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
		InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
		BufferedReader bufferedReader = new BufferedReader(reader);
		
		StringBuffer stringBuffer = new StringBuffer();
		String line;
		
		while ((line = bufferedReader.readLine()) != null) {
			stringBuffer.append(line);
			stringBuffer.append('\n');
		}
		
		inputStream.close();
		reader.close();
		bufferedReader.close();
		return stringBuffer.toString();
	}

	
	/**
	 * Any failure is logged and gives null, so the caller can go on to the next form.
	 */
	private static String readUrl(URL url) {
		String text = null;
		try {
			InputStream inputStream = url.openStream();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
			
			// Bytes are gathered before decoding, so a multi-byte UTF-8 character split across two
			// 4096-byte reads stays whole.
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(4096);
			byte[] buffer = new byte[4096];
			int bytesRead;
			while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
				byteOutputStream.write(buffer, 0, bytesRead);
				byteOutputStream.flush();
			}
			
			text = byteOutputStream.toString("UTF-8");
			
			bufferedInputStream.close();
			inputStream.close();
			byteOutputStream.close();
		} catch (Exception e) {
			System.out.println(url.toString() + " not retrieved");
		}
		return text;
	}
	
	
	/* Arguments:
	 *   baseUrl        (URL) local path for site of document hierarchy
	 * Behaviour:
	 *   set base url for all file reads
	 */
	public static void setBaseUrl(URL baseUrl) {
		// The field is static, so this applies to every later read.
		TextLoader.baseUrl = baseUrl;
	}

	
	/* Arguments:
	 *   basePath       (String) relative or full url path for base of document hierarchy
	 * Behaviour:
	 *   set base path for all file reads
	 */
	public static void setBasePath(String basePath) {
		TextLoader.basePath = basePath;
	}

}
