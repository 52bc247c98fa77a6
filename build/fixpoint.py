#!/usr/bin/env python3
"""Recomputes build/exclude.txt: compiles src/main/java less the excluded files with the project's
own Maven build, excludes every file with an error, and repeats until the build compiles.

  python3 build/fixpoint.py            start from every file of src/main/java
  python3 build/fixpoint.py PATH...    start from the files in the build now plus those under PATH
                                       (files or folders below src/main/java): a quicker check
Errors in stubs/ or in generated sources stop it: they must be mended, not excluded. Files listed
under a comment that begins '# stays out' are kept out (copies the README names).
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
STAGED = os.path.join(ROOT, 'target', 'staged', 'java')
EXCLUDE = os.path.join(ROOT, 'build', 'exclude.txt')
ERROR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):\s*[\[(]?(\d+)[,:]\s*(\d+)[\])]?\s*(.*)')
REASONS = [  # (comment, pattern of the source up to the end of the name at an error); a file's most frequent wins
    ('# needs R names (resources)', re.compile(r'\bR\.\w+\.\s*\w*$|package R\b')),
    ('# needs the data-binding runtime or a binding class', re.compile(r'\w*Binding\w*$|\bBR$|databinding$')),
    ('# needs a library class under an invented name', re.compile(r'\b\w+_2$')),
    ('# needs a file that is excluded, or a missing class or member', re.compile(r'')),
]
TOKEN = re.compile(r'[\w.]*')
UNRESOLVED = re.compile(r'Unresolved reference|cannot find symbol')


def all_sources():
    out = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.kt', '.java')):
                out.add(os.path.relpath(os.path.join(d, f), SRC))
    return out


def read_exclude():
    groups, current = {}, None
    if os.path.exists(EXCLUDE):
        for line in open(EXCLUDE):
            line = line.rstrip('\n')
            if line.startswith('#'):
                current = line
            elif line.strip():
                groups[line.strip()] = current
    return groups


def write_exclude(excluded, reasons):
    by_reason = {}
    for path in sorted(excluded):
        by_reason.setdefault(reasons.get(path) or '# does not compile yet', []).append(path)
    with open(EXCLUDE, 'w') as f:
        for reason in sorted(by_reason):
            f.write(reason + '\n' + ''.join(p + '\n' for p in by_reason[reason]))


def compile_once(rounds):
    shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
    run = subprocess.run(['mvn', '-B', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True)
    for name in ('fixpoint-last.log', f'fixpoint-round-{rounds}.log'):
        with open(os.path.join(ROOT, 'target', name), 'w') as log:
            log.write(run.stdout)
    bad, foreign = {}, set()
    for line in run.stdout.splitlines():
        m = ERROR.match(line)
        if not m:
            continue
        path = os.path.realpath(m.group(1))
        if path.startswith(STAGED + os.sep):
            bad.setdefault(os.path.relpath(path, STAGED), []).append((int(m.group(2)), int(m.group(3)), m.group(4)))
        else:
            foreign.add(line)
    if run.returncode != 0 and not bad:
        sys.stdout.write(run.stdout[-20000:] + run.stderr[-5000:])
        sys.exit('the build failed outside src/main/java' + ('' if not foreign else ':\n' + '\n'.join(sorted(foreign)[:50])))
    return {path: reason(path, errors) for path, errors in bad.items()}


def reason(path, errors):
    lines = open(os.path.join(STAGED, path), encoding='utf-8', errors='replace').read().split('\n')
    counts = {}
    for line, column, message in errors:
        text = lines[line - 1] if 0 < line <= len(lines) else ''
        head = text[:column - 1] + TOKEN.match(text, max(column - 1, 0)).group(0)
        for comment, pattern in REASONS:
            if comment == REASONS[0][0] and not UNRESOLVED.search(message):
                continue  # an R name ends the text before the error, but the error is not about it
            if pattern.search(head):
                counts[comment] = counts.get(comment, 0) + 1
                break
    return max(REASONS, key=lambda r: counts.get(r[0], 0))[0]


def main():
    old = read_exclude()
    sources = all_sources()
    if len(sys.argv) > 1:
        wanted = set()
        for arg in sys.argv[1:]:
            rel = os.path.relpath(os.path.abspath(arg), SRC)
            wanted |= {s for s in sources if s == rel or s.startswith(rel.rstrip('/') + '/')}
        excluded = {p for p in old if p in sources} - wanted
    else:
        excluded = set()
    excluded |= {p for p, why in old.items() if why and why.startswith('# stays out') and p in sources}
    rounds = 0
    while True:
        rounds += 1
        write_exclude(excluded, old)
        bad = compile_once(rounds)
        print(f'round {rounds}: {len(sources - excluded)} files in, {len(bad)} with errors', flush=True)
        if not bad:
            break
        excluded |= set(bad)
        old.update(bad)
    print(f'{len(sources) - len(excluded)} of {len(sources)} files compile; {len(excluded)} excluded')


if __name__ == '__main__':
    main()
